/*
 * Searches a char sequence from a start index for the earliest delimiter and returns its position
 * and length as a Pair, or null when none is found. invoke casts its two arguments and sends kinds
 * 0 and 1 to findAnyOf, which branches on kind again: kind 0 matches any char from delegate and
 * kind 1 any string from it. Any other kind treats the arguments as a coroutine context and an
 * element and returns their sum.
 */
package text

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Finds the next delimiter in a char sequence, either one of a set of chars (kind 0)
 * or one of a list of strings (kind 1); any other kind adds a context element to a coroutine context.
 */
internal class DelimiterFinder(
    kind: Int,
    delegate: Any?,
    ignoreCase: Boolean,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    private val kind: Int = kind
    /**
     * Must be a CharArray for kind 0 and a List<String> for kind 1, or the casts in findAnyOf
     * throw.
     */
    private val delegate: Any? = delegate
    private val ignoreCase: Boolean = ignoreCase

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> findAnyOf(p1 as CharSequence, (p2 as Number).toInt())
            1 -> findAnyOf(p1 as CharSequence, (p2 as Number).toInt())
            else -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        }

    private fun findAnyOf(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? =
        when (kind) {
            0 -> {
                val chars = delegate as CharArray
                val index = sequence.indexOfAny(chars, startIndex, ignoreCase)
                if (index < 0) null else Pair(index, 1)
            }
            else -> {
                val delimiters = delegate as List<String>
                // A single delimiter matched case-sensitively takes the indexOf shortcut; every
                // other case uses the scan below.
                val match = if (!ignoreCase && delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, ignoreCase = false)
                    if (index < 0) null else Pair(index, delimiter)
                } else {
                    // A negative start is treated as 0, and the scan runs up to and including
                    // length, where only an empty delimiter can match.
                    var currentIndex = if (startIndex < 0) 0 else startIndex
                    val lastIndex = sequence.length
                    var firstMatch: Pair<Int, String>? = null

                    while (true) {
                        if (currentIndex > lastIndex) break

                        // At each index the first delimiter in list order wins, not the longest.
                        // For example, with ["a", "ab"] on "xab" from 0, index 1 matches "a" and
                        // the result is (1, 1). An empty list never matches, so the scan ends with
                        // null.
                        firstMatch = delimiters.firstOrNull { delimiter ->
                            // A String receiver uses the String overload, any other sequence the generic one.
                            if (sequence is String) {
                                delimiter.regionMatches(
                                    thisOffset = 0,
                                    other = sequence,
                                    otherOffset = currentIndex,
                                    length = delimiter.length,
                                    ignoreCase = ignoreCase
                                )
                            } else {
                                delimiter.regionMatches(
                                    thisOffset = 0,
                                    other = sequence,
                                    otherOffset = currentIndex,
                                    length = delimiter.length,
                                    ignoreCase = ignoreCase
                                )
                            }
                        }?.let { delimiter ->
                            Pair(currentIndex, delimiter)
                        }

                        if (firstMatch != null) {
                            break
                        }

                        currentIndex++
                    }

                    firstMatch
                }
                // The matched string is reduced to its length, so both kinds return (index,
                // length).
                match?.let { Pair(it.first, it.second.length) }
            }
        }
}

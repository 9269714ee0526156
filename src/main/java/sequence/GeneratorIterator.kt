package sequence

/**
 * Provides an iterator over a [GeneratorSequence].
 */
internal class GeneratorIterator<T : Any>(
    private val generator: GeneratorSequence<T>
) : Iterator<T> {

    private var nextValue: T? = null

    /**
     * The current state of the iterator:
     *  -2 = the first item has not been computed yet
     *  -1 = the next item has to be computed
     *   0 = the sequence has ended
     *   1 = the next item was computed into nextValue
     */
    private var state: Int = -2

    /**
     * Computes the next item; a null item ends the iteration.
     */
    private fun computeNext() {
        val candidate = if (state == STATE_UNINITIALIZED) {
            generator.getInitialValue()
        } else {
            // Only reached after next() consumed a non-null item, so nextValue holds that item.
            generator.getNextValue(nextValue!!)
        }

        nextValue = candidate
        // Once ended, state stays 0, so the generator is never called again.
        state = if (candidate == null) {
            STATE_ENDED
        } else {
            STATE_NEXT
        }
    }

    override fun hasNext(): Boolean {
        // Repeated hasNext calls compute at most once until next() consumes the item.
        if (state < 0) {
            computeNext()
        }
        return state == STATE_NEXT
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == STATE_ENDED) {
            throw NoSuchElementException()
        }

        val value = nextValue as T
        // Marks the item consumed; the following call computes the successor of this value.
        state = STATE_READING
        return value
    }

    private companion object {
        // Iterator states.
        const val STATE_UNINITIALIZED = -2
        const val STATE_READING = -1
        const val STATE_ENDED = 0
        const val STATE_NEXT = 1
    }
}

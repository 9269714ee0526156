package app.pdf

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 lambda 包装成 [Observer]，按被包装的函数判断相等。
 */
class LiveDataObserverAdapter(
    private val function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {
    /** Java callers also pass the tag of the merged lambda class; it does not change behaviour. */
    constructor(function: (Any?) -> Any?, tag: Int) : this(function)

    override fun onChanged(value: Any?) { function(value) }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two adapters wrapping the same function compare equal, whatever their own identity.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    /**
     * Matches equals, which looks only at the wrapped function.
     */
    override fun hashCode(): Int = function.hashCode()
}

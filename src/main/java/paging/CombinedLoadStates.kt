/*
 * Holds the five load states that make up one combined snapshot (refresh, prepend, append, source
 * and an optional mediator) and gives value semantics over all five. equals, hashCode and toString
 * all read the same fields, so two instances built from equal parts compare equal and hash alike.
 */
package paging

public class CombinedLoadStates(
    public val refresh: LoadState,
    public val prepend: LoadState,
    public val append: LoadState,
    public val source: LoadStates,
    public val mediator: LoadStates?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means an instance of a subclass is never equal to a base instance,
        // even when all five fields match.
        if (javaClass != other?.javaClass) return false
        other as CombinedLoadStates
        if (refresh != other.refresh) return false
        if (prepend != other.prepend) return false
        if (append != other.append) return false
        if (source != other.source) return false
        if (mediator != other.mediator) return false
        return true
    }

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        // A null mediator adds 0, which keeps the hash consistent with equals treating two null
        // mediators as equal.
        result = 31 * result + (mediator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, source=$source, mediator=$mediator)"
}

package comparison

/**
 * Compares two nullable values; null is considered less than any non-null value.
 */
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // The identity check comes first, so two nulls compare as equal (0).
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that compares values in their natural order.
 */
public fun <T : Comparable<T>> naturalOrder(): kotlin.Comparator<T> {
    // One shared instance serves every T, since the comparator only relies on compareTo.
    @Suppress("UNCHECKED_CAST")
    return NaturalOrderComparator as kotlin.Comparator<T>
}

package comparison

/**
 * A comparator that imposes the reversed natural ordering of elements.
 */
internal object ReverseOrderComparator : kotlin.Comparator<kotlin.Comparable<kotlin.Any>> {
    /**
     * The arguments are swapped, so compare(1, 2) is positive and larger values sort first.
     */
    override fun compare(a: kotlin.Comparable<kotlin.Any>, b: kotlin.Comparable<kotlin.Any>): Int = b.compareTo(a)
    override fun reversed(): kotlin.Comparator<kotlin.Comparable<kotlin.Any>> = NaturalOrderComparator
}

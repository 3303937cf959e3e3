package comparison

/**
 * A comparator that imposes the natural ordering of elements.
 */
internal object NaturalOrderComparator : kotlin.Comparator<kotlin.Comparable<kotlin.Any>> {
    override fun compare(a: kotlin.Comparable<kotlin.Any>, b: kotlin.Comparable<kotlin.Any>): Int = a.compareTo(b)
    /**
     * Returns the shared reverse singleton, so reversing twice gives back this object.
     */
    override fun reversed(): kotlin.Comparator<kotlin.Comparable<kotlin.Any>> = ReverseOrderComparator
}

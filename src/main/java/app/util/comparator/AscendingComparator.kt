/*
 * Compares values in their natural order. reversed returns DescendingComparator, whose own
 * reversal returns this object.
 */
package app.util.comparator

public object AscendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(other = b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator

}

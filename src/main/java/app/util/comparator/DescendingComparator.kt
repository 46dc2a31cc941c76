/*
 * Compares values in reverse natural order by swapping the operands. reversed returns
 * AscendingComparator.
 */
package app.util.comparator

public object DescendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(other = a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator

}

/*
 * Passes the inverse of the captured checked value to onCheckChange each time it is invoked, then
 * returns a value chosen by caseIndex.
 */
package app.lambdas

class CheckChangeAction(
    private val onCheckChange: (Boolean) -> Unit,
    private val checked: Boolean,
    private val caseIndex: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> onCheckChange(!checked)
            1 -> onCheckChange.invoke(!checked)
            2 -> onCheckChange.invoke(!checked)
            3 -> onCheckChange.invoke(!checked)
            4 -> onCheckChange(!checked)
            5 -> onCheckChange.invoke(!checked)
            6 -> onCheckChange(!checked)
            else -> onCheckChange.invoke(!checked)
        }
        // Index 3 and any index outside 0 to 6 return true, so the object can stand in for a () ->
        // Boolean handler; the other indexes return Unit.
        return when (caseIndex) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> true
            4 -> Unit
            5 -> Unit
            6 -> Unit
            else -> true
        }
    }
}

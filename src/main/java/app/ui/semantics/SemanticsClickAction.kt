package app.ui.semantics

/**
 * Accessibility click action: runs [action] and reports the click as handled. [kind] tells the
 * call sites apart; every kind runs the action the same way.
 */
class SemanticsClickAction(
    private val action: Function0<*>,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}

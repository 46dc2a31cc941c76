package screens

import android.content.Context
import com.elrodor.bolero.ui.screen.ScreenControls

/** Actions of settings screen buttons, each built from what the button has at hand. */
object ScreenActions {
    /**
     * The privacy screen's save button. The consent is stored when the switch changes, so there is
     * nothing left to send: saving closes the screen.
     */
    class HandleSave(
        private val context: Context,
        private val controls: ScreenControls,
    ) : () -> Unit {
        override fun invoke() {
            controls.navController.popBackStack()
        }
    }
}

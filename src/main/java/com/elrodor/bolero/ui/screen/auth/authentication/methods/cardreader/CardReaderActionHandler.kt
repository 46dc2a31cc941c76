/*
 * Defines two no-argument function objects. One navigates, through the screen's nav controller, to
 * the support destination tagged AUTH_USER_ID. The other dismisses the dialog it was built with.
 * Neither acts until invoked.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination

class CardReaderActionHandler(
    val controls: ScreenControls,
) : () -> Unit {
    override fun invoke() {
        controls.navController.navigate(AuthDestination.Support(tag = SupportTag.AUTH_USER_ID))
    }
}

class CardReaderDialogDismissHandler(
    val dialog: BoleroComposeDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

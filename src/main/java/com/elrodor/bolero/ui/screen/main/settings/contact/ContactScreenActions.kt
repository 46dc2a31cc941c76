package com.elrodor.bolero.ui.screen.main.settings.contact

import android.content.Context
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.IntentHelper

/**
 * The support contacts of the app's brand: the number of the phone line (the app's communication
 * number) and the address its mails go to (the one [com.elrodor.bolero.util.MailUtil] writes to).
 */
class WhiteLabelProvider(private val resources: BoleroResources) {
    fun getSupportMobileNumber(): String = resources.getString(R.string.app_communication_phoneNumber)

    fun getSupportEmail(): String = "info@support.example"
}

/** The brand's support contacts, read from these controls' resources. */
val ScreenControls.whiteLabelProvider: WhiteLabelProvider
    get() = WhiteLabelProvider(resources)

/** Opens [uri] (a tel:, mailto: or web address) in the app that handles it, or a chooser. */
fun ScreenControls.onBrowserActionClicked(context: Context, uri: String) {
    context.startActivity(IntentHelper.createViewUriIntent(context, uri))
}

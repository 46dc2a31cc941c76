package com.elrodor.bolero.ui.screen.main.contact

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The ways to add an attachment to a contact message, in the order the option sheet lists them.
 */
enum class ContactMessageOption(@StringRes val labelRes: Int) {
    CAMERA(R.string.contact_option_camera),
    FILE(R.string.contact_option_file),
}

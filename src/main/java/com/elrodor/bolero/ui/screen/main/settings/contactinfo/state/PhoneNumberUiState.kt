/*
 * Label and number pair for one entry in the contact phone list.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.state

data class PhoneNumberUiState(
    val phoneNumberLabel: String,
    val phoneNumber: String
)

/*
 * Immutable view state that pairs contact details with a permission flag for editing each field.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.state

data class ContactInfoUiState(
    @JvmField
    val email: String,
    val phoneNumberList: List<PhoneNumberUiState>?,
    @JvmField
    val address: String,
    val canUpdateEmail: Boolean,
    val canUpdatePhone: Boolean,
    val canUpdateAddress: Boolean,
    val showPsnMasterWarning: Boolean
)

package com.elrodor.bolero.ui.screen.main.settings.contactinfo.state

/**
 * phoneNumberList is nullable, so "no list" can differ from an empty list.
 */
data class ContactInfoUiState(
    val email: String,
    val phoneNumberList: List<PhoneNumberUiState>?,
    val address: String,
    val canUpdateEmail: Boolean,
    val canUpdatePhone: Boolean,
    val canUpdateAddress: Boolean,
    val showPsnMasterWarning: Boolean
)

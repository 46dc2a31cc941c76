package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.state.ContactInfoUiState
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.state.PhoneNumberUiState

class ContactInfoViewModel(
    val contactInfoProvider: ContactInfoProvider
) : ViewModel() {

    /**
     * Starts as Loading; ContactInfoCollector replaces it with Success on each successful
     * emission.
     */
    val dataState = mutableStateOf<NetworkDataState<ContactInfoUiState>>(NetworkDataState.Loading)
}

/**
 * Converts raw API response to UI state.
 * Formats all data for display:
 * - Adds localized labels for the phone number types
 * - Formats phone numbers of 12 or 13 characters into space-separated groups
 * - Builds a comma-separated address string
 */
internal fun SettingsContactInfoResponse.toUiState(resources: BoleroResources): ContactInfoUiState {
    // A missing email is shown as an empty string.
    val email = this.email?.value ?: ""

    // Build formatted address: "Street Number (Box), PostalCode City, Country"
    val address = this.address?.let { addr ->
        val value = addr.oldValue ?: addr.value ?: return@let ""
        val houseNumberBox = value.boxNumber
            .takeIf { !it.isNullOrEmpty() }
            ?.let { "($it)" }

        val streetInfo = listOfNotNull(value.streetName, value.streetNumber, houseNumberBox).joinToString(" ")
        val cityInfo = listOfNotNull(value.postalCode, value.locality).joinToString(" ")
        val countryInfo = value.localizedCountry(resources)

        // Blank parts are dropped, so missing street data yields "PostalCode City, Country" with
        // no leading comma.
        listOfNotNull(streetInfo, cityInfo, countryInfo)
            .filterNot { it.isBlank() }
            .joinToString(", ")
    } ?: ""

    // Convert phone numbers with localized labels and formatting
    val phoneNumberList = phoneNumbers?.mapNotNull { phone ->
        // Filter out work phones
        if (phone.subType == "WORK") return@mapNotNull null

        // Get localized label based on type and subtype
        val label = when {
            phone.type == "PHON" && phone.subType == "HOME" ->
                resources.getString(R.string.settings_contact_info_label_home)
            phone.type == "PHON" && phone.subType == "WORK" ->
                resources.getString(R.string.settings_contact_info_label_work)
            phone.type == "MOBI" ->
                resources.getString(R.string.settings_contact_info_label_mobile)
            else -> ""
        }

        // Format phone number into groups of 4-1-3-2-2 (12 chars) or 4-3-2-2-2 (13 chars)
        val value = phone.value.takeIf { !it.isNullOrBlank() }?.let { num ->
            when (num.length) {
                // Example: "ABCDEFGHIJKL" becomes "ABCD E FGH IJ KL"; lengths other than 12 or 13
                // are shown unchanged.
                12 -> "${num.substring(0, 4)} ${num.substring(4, 5)} ${num.substring(5, 8)} ${num.substring(8, 10)} ${num.substring(10, 12)}"
                // Example: "ABCDEFGHIJKLM" becomes "ABCD EFG HI JK LM".
                13 -> "${num.substring(0, 4)} ${num.substring(4, 7)} ${num.substring(7, 9)} ${num.substring(9, 11)} ${num.substring(11,13)}"
                else -> num
            }
        } ?: resources.getString(R.string.general_phone_number_fallback)

        // Types other than PHON and MOBI get an empty label.
        PhoneNumberUiState(
            phoneNumberLabel = label,
            phoneNumber = value
        )
    }

    // Track which fields can be edited/updated
    val isEmailUpdateAllowed = this.email?.updateable == true
    // True if any phone is updateable, including WORK phones left out of the list; a null list
    // gives false.
    val isPhoneNumberUpdateAllowed = phoneNumbers?.any { it.updateable } ?: false
    val isAddressUpdateAllowed = this.address?.updateable == true

    // A null isPsnMaster counts as false.
    val mustBeUpdated = isPsnMaster == true

    return ContactInfoUiState(
        email = email,
        phoneNumberList = phoneNumberList,
        address = address,
        canUpdateEmail = isEmailUpdateAllowed,
        canUpdatePhone = isPhoneNumberUpdateAllowed,
        canUpdateAddress = isAddressUpdateAllowed,
        showPsnMasterWarning = mustBeUpdated
    )
}

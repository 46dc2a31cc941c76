package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.model.responses.settings.SettingsPhoneNumber

/** A fixed-line home number (type PHON, subtype HOME), the one findHomePhoneNumber finds. */
internal val SettingsPhoneNumber.isHouseNumber: Boolean
    get() = type == "PHON" && subType == "HOME"

/**
 * The fixed-line number kept besides home and work (type PHON, any other subtype), used as the
 * baseline when the response holds no home or mobile number.
 */
internal fun SettingsContactInfoResponse.findGofImmoNumber(): SettingsPhoneNumber? =
    phoneNumbers?.find { it.type == "PHON" && it.subType != "HOME" && it.subType != "WORK" }

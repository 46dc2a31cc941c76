/*
 * Reads the response data's isEnabled flag, giving null when data is null.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse

fun CorporateActionDetailResponse.dataFieldOrNull() = data?.isEnabled

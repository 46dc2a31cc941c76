/*
 * Gives the data's options, or null when data is null.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse

fun CorporateActionDetailResponse.optionsOrNull() = data?.options

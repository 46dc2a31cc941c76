/*
 * Renders one section of the corporate action detail screen from the response: index 0 draws the
 * header, and every other index, including negative ones, draws the specifications.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse

class CorporateActionDetailSectionLambda(
    val response: CorporateActionDetailResponse,
    val sectionIndex: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (sectionIndex) {
            0 -> CorporateActionDetailHeaderComponent(response)
            else -> showSpecifications(response)
        }
    }
}

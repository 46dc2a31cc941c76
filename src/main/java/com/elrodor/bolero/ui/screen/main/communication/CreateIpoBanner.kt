/*
 * Builds the inbox IPO banner from the overview rows: whether any rows exist, a text chosen by the
 * rows' security types and count, and the screen the banner opens.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.ipo.IpoBanner
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.ui.screen.main.MainDestination

internal suspend fun CommunicationViewModel.createIpoBanner(
    response: List<IpoOverviewResponse.Row>
): IpoBanner {
    val hasIpos = response.isNotEmpty()
    val securityTypes = response.map { SecurityType.fromValue(it.securityType) }
    // Counts rows, not distinct types, so two share rows already count as multiple.
    val isMultiple = securityTypes.size > 1
    val textRes = when {
        // Equity text needs every row to be a share and bond text every row a bond; a mix like
        // [SHARE, BOND] gets the generic text. An empty list falls to the single equity text.
        securityTypes.any { it != SecurityType.SHARE } -> when {
            securityTypes.any { it != SecurityType.BOND } -> if (isMultiple) {
                R.string.inbox_banner_ipo_ipo_node
            } else {
                R.string.inbox_banner_ipo_ipo
            }

            else -> if (isMultiple) {
                R.string.inbox_banner_ipo_bond_ipo
            } else {
                R.string.inbox_banner_ipo_bond
            }
        }

        else -> if (isMultiple) {
            R.string.inbox_banner_ipo_equity_ipo
        } else {
            R.string.inbox_banner_ipo_equity
        }
    }
    val text = controls.resources.getString(textRes)
    val destination = when {
        // A single row opens its detail only if its iwNotation is non-empty; several rows, no rows
        // or an empty notation open the list.
        isMultiple -> MainDestination.Communication.Ipo
        else -> response.firstOrNull()?.iwNotation?.takeIf { it.isNotEmpty() }?.let { iwNotation ->
            MainDestination.Communication.Ipo.Detail(iwNotation)
        } ?: MainDestination.Communication.Ipo
    }
    return IpoBanner(hasIpos, text, destination)
}

/*
 * Draws the centred header of a corporate action detail: security name, subtitle and a status
 * stamp. A null name or subtitle renders as empty text rather than hiding the line. The stamp's
 * type is picked from the status, and its text comes from ConstrainContentToBar, invoked directly
 * with the current composer.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun CorporateActionDetailHeaderComponent(
    item: CorporateActionDetailResponse,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = item.secuName ?: "",
            style = BoleroTheme.typography.title,
        )

        Text(
            text = item.subtitle ?: "",
            style = BoleroTheme.typography.subtitle,
        )

        // Blocked, unknown-customer and error statuses give a negative stamp, ALLREADY_REGISTERED
        // and MANUAL_INTERVENTION_REQUIRED a filled warning, and REGISTERED a positive one. Any
        // other value falls to the else branch and gets a filled informational stamp.
        val stampType = when (item.status) {
            CorporateActionStatus.BLOCKED_BY_CUSTOMER,
            CorporateActionStatus.BLOCKED_BY_BANK,
            CorporateActionStatus.CUSTOMER_UNKNOWN,
            CorporateActionStatus.ERROR,
            -> BoleroStampType.Negative(version = BoleroStampVersion.DARK)
            CorporateActionStatus.ALLREADY_REGISTERED,
            CorporateActionStatus.MANUAL_INTERVENTION_REQUIRED,
            -> BoleroStampType.Warning(filled = true, version = BoleroStampVersion.DARK)
            CorporateActionStatus.REGISTERED -> BoleroStampType.Positive(version = BoleroStampVersion.DARK)
            else -> BoleroStampType.Informational(filled = true, version = BoleroStampVersion.DARK, text = null)
        }
        // Every branch uses the DARK version and only the type varies, so the header shows a stamp
        // for every status, even one that matches no named branch.
        BoleroStamp(
            text = { ConstrainContentToBar(item, 0).invoke(currentComposer, 0) as String },
            type = stampType,
        )
    }
}

package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderFormBuilder
import com.elrodor.bolero.ui.theme.BoleroTheme

// The sheets NavigationArgumentFactory opens.

/**
 * The IPO order form's settlement-currency sheet (case 11): one row per option of the form; a
 * pick is written into the form and closes the sheet, as the order step's own validity sheet does.
 */
@Composable
internal fun ColumnScope.IpoOrderFormSheet(form: IpoOrderFormBuilder, sheet: BoleroComposeSheet) {
    form.validityOptions.forEach { option ->
        BoleroListItemWithDefaults(
            label = option,
            onClick = {
                form.validityDescription = option
                sheet.dismiss()
            },
        )
    }
}

/**
 * The sheet a Koerst runner that is offline opens instead of its instrument page (case 14): it
 * says the runner can't be opened now and closes on its close button.
 */
@Composable
internal fun ColumnScope.KoersteDisabledSheet(controls: ScreenControls, sheet: BoleroComposeSheet) {
    SlideInContent(
        title = stringResource(R.string.koerst_runner_offline_title),
        onClose = sheet::dismiss,
    ) {
        Text(
            text = stringResource(R.string.koerst_runner_offline_message),
            style = BoleroTheme.typography.body,
        )
    }
}

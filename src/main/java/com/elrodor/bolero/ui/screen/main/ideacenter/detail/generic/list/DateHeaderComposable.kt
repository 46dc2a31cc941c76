/*
 * Shows a single-line caption row for the idea detail list, with a date formatted into a string
 * resource.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun DateHeaderComposable() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The date argument is a constant literal rather than a value from the view model, so
        // every render shows the same header text.
        Text(
            text = stringResource(R.string.idea_detail_dynamic_list_header_title, "12-10-2022"),
            style = BoleroTheme.typography.body.caption,
            maxLines = 1
        )
    }
}

package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.component.common.radio.RadioGroup

/**
 * The option cross's strike filter: a choice between the options at the strike ([labelStrike]) and
 * all options ([labelAll]), written into [filterStrikeIsChecked]; choosing closes the dialog.
 */
@Composable
fun RatioLabelContent(
    labelStrike: String,
    labelAll: String,
    filterStrikeIsChecked: MutableState<Boolean>,
    dismiss: BoleroComposeDialog,
) {
    RadioGroup(
        modifier = Modifier.padding(16.dp),
        items = listOf(true, false),
        selectedItem = filterStrikeIsChecked.value,
        itemName = { strike -> if (strike) labelStrike else labelAll },
        onItemSelected = { strike ->
            filterStrikeIsChecked.value = strike
            dismiss.dismiss()
        },
    )
}

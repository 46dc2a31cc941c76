/*
 * Draws the corporate action filter form and edits the filter that `viewModel.newFilter` holds
 * while it is open. Each control reads one state value from that filter and writes user changes
 * back to it, so recomposition keeps the form in step with the filter. Taps on the date fields go
 * to `DateFilterPickerLambda`, with 0 paired with the start key and 1 with the end key. The filter
 * button goes to `FilterActionLambda` with 2. The same `isDateRangeValid` flag marks the end date
 * as an error and disables the button.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionFilterStatusGroup
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

@Composable
fun CorporateActionFilterContent(
    viewModel: CommunicationViewModel,
    scrollState: ScrollState,
    rowScrollState: ScrollState,
    startDateKey: String,
    endDateKey: String,
    screenControls: ScreenControls,
    selectedDateKey: String,
    searchKey: String,
    padding: PaddingValues,
) {
    // If no filter is open, the function returns before drawing anything, so the screen stays
    // empty.
    val filterBuilder = viewModel.newFilter ?: return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(scrollState)
            .padding(16.dp)
    ) {
        // The chips sit in a horizontally scrolled row so that every status group stays reachable
        // on narrow screens.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rowScrollState)
        ) {
            CorporateActionFilterStatusGroup.entries.forEach { statusGroup ->
                val label = stringResource(statusGroup.label)
                // A chip shows as selected only when its entry equals the stored group. A tap
                // stores that entry, and the next recomposition moves the highlight to it.
                val selected = statusGroup == filterBuilder.statusGroup.value
                BoleroChip(
                    enabled = true,
                    text = label,
                    onClick = {
                        filterBuilder.statusGroup.value = statusGroup
                    },
                    selected = selected
                )
                // A spacer follows every chip, the last one included, so the row ends with 8 dp of
                // trailing space.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // A start date of null shows as an empty string. Otherwise its `timeInMillis` is
            // formatted for display.
            val fromDateText = filterBuilder.startDate.value?.let { DateFormatter.formatDate(it.timeInMillis, false) } ?: ""
            DalveZaSelect(
                modifier = Modifier.weight(1f),
                value = fromDateText,
                label = startDateKey,
                selectionType = InputSelectionType.DATE,
                onClick = DateFilterPickerLambda(0, filterBuilder, screenControls, startDateKey)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The end date is formatted the same way. Only this field takes `isError`, so an
            // invalid range is shown on the end date alone.
            val untilDateText = filterBuilder.endDate.value?.let { DateFormatter.formatDate(it.timeInMillis, false) } ?: ""
            DalveZaSelect(
                modifier = Modifier.weight(1f),
                value = untilDateText,
                label = endDateKey,
                selectionType = InputSelectionType.DATE,
                isError = !filterBuilder.isDateRangeValid.value,
                onClick = DateFilterPickerLambda(1, filterBuilder, screenControls, endDateKey)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // The first free-text filter applies no capitalization, and its Next action leads on to
        // the following field.
        DalveZa(
            value = filterBuilder.firstTextFilter.value,
            onValueChange = { filterBuilder.firstTextFilter.value = it },
            maxLines = 1,
            label = stringResource(R.string.search_hint),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The second text filter capitalizes sentences and ends input with Done. `searchKey` is
        // shown as its hint.
        DalveZa(
            value = filterBuilder.secondTextFilter.value,
            onValueChange = { filterBuilder.secondTextFilter.value = it },
            maxLines = 1,
            label = stringResource(R.string.filter_search_by_isin),
            hint = searchKey,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
        )
        Spacer(modifier = Modifier.height(24.dp))
        Spacer(modifier = Modifier.weight(1f))
        // The button is enabled only while the date range is valid. Each click builds a new
        // `FilterActionLambda` and invokes it at once.
        BoleroButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.filter_button_title),
            enabled = filterBuilder.isDateRangeValid.value,
            onClick = {
                FilterActionLambda(2, viewModel, screenControls).invoke()
            }
        )
    }
}

/*
 * Lays out the language picker: a title, a radio group over BoleroConstants.languages bound to the
 * shared locale state, a label and an apply button. Choosing a radio item only updates that state.
 * The button sets the JVM default locale and recreates MainActivity so the UI reloads under the
 * chosen language. It is enabled only while the chosen locale differs from the current default.
 */
package com.elrodor.bolero.ui.screen.main.settings.language

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.BoleroConstants
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.radio.RadioGroup
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.theme.BoleroTheme
import java.util.Locale

@Composable
internal fun LanguageScreenContent(
    padding: PaddingValues,
    scrollState: ScrollState,
    localeState: MutableState<Locale>,
    activity: MainActivity
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(16.dp),
    ) {
        Text(text = stringResource(id = R.string.settings_language_picker_title), style = BoleroTheme.typography.title)
        Spacer(modifier = Modifier.height(24.dp))
        // Splits MutableState into its value and setter, so the radio group writes each pick
        // straight back into localeState.
        val (current, setCurrent) = localeState
        // Each language is named in its own locale, so a German locale is listed as Deutsch
        // whatever the current default is.
        RadioGroup(
            items = BoleroConstants.languages,
            selectedItem = current,
            itemName = { it.getDisplayName(it) },
            onItemSelected = setCurrent
        )
        // Keeps at least 24dp between the picker and the label below it.
        Spacer(modifier = Modifier.weight(1f).defaultMinSize(minHeight = 24.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.settings_language_label),
            style = BoleroTheme.typography.body.copy(
                textAlign = TextAlign.Start
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Locale.getDefault() is read during composition, so picking the locale that is already
        // active leaves the button disabled.
        BoleroButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.settings_language_picker_button),
            enabled = localeState.value != Locale.getDefault(),
        ) {
            // Apply the chosen locale and rebuild the activity with it
            Locale.setDefault(localeState.value)
            // Recreation throws away the remembered selection, and on rebuild it starts from the
            // new default, so the button shows disabled again.
            activity.recreate()
        }
    }
}

/*
 * Lays out the terms screen as one scrolling column with a title, a description, a checkbox that
 * carries the conditions text, and an Accept button. The caller supplies all the state: the
 * checkbox reads and flips the shared isChecked holder, and Accept is enabled only while that
 * holder is true. Taps on links inside the conditions and the accessibility click on the row both
 * go through annotationClickCallback, so the caller decides what each one does.
 */
package com.elrodor.bolero.ui.screen.auth.terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun TermsAndConditionContent(
    annotateConditions: AnnotatedString,
    annotationClickCallback: DefaultAnnotatedTextClickCallback,
    resources: BoleroResources,
    isChecked: MutableState<Boolean>,
    hasScreenReader: Boolean,
    controls: ScreenControls,
    paddingValues: PaddingValues
) {
    val modifier = Modifier.fillMaxSize().padding(paddingValues)
    // The scaffold padding is applied first, then a further 16dp inset, and vertical scrolling
    // keeps long conditions text reachable on small screens.
    Column(modifier = modifier.padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        // Marking the title as a heading lets screen readers reach it by heading navigation.
        BoleroText(text = stringResource(R.string.terms_conditions_title), style = BoleroTheme.typography.title, modifier = Modifier.semantics { heading() })

        BoleroText(text = stringResource(R.string.terms_conditions_description), style = BoleroTheme.typography.body)

        // The checkbox row reads the full conditions text and lets accessibility services activate it
        boleroCheckbox(checked = isChecked.value, onCheckChange = { isChecked.value = !isChecked.value }, verticalAlignment = Alignment.Top, modifier = Modifier.semantics {
            // Using .text drops the annotations, so the spoken description holds only the plain
            // conditions wording inserted into the format string.
            contentDescription = resources.getString(R.string.terms_conditions_accessibility_checkbox, annotateConditions.text)
            // The custom accessibility click goes to onAnnotatedTextClick rather than
            // onCheckChange, and returning true reports the action as handled.
            onClick {
                annotationClickCallback.onAnnotatedTextClick(annotateConditions)
                true
            }
        }, content = {
            TermsTextContent(annotateConditions, hasScreenReader, annotationClickCallback).invoke(currentComposer, 0)
        })
        Spacer(modifier = Modifier.weight(1f))
        // Accept stays disabled until isChecked is true, and its click handler is built by
        // AuthMethodsNavAction from controls.
        BoleroButton(text = stringResource(R.string.main_actionAccept), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), onClick = AuthMethodsNavAction(controls, 9), enabled = isChecked.value)
    }
}

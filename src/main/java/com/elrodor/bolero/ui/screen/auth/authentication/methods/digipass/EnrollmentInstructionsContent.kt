/*
 * Shows the Digipass enrollment instructions as three stacked text blocks 16dp apart: an annotated
 * intro, a plain task-selection line and an annotated first step. The screen above adds it to its
 * Stepper in both of its layouts.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.auth.authentication.methods.EnrollmentInlineContent
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.AnnotationUtil

@Composable
internal fun EnrollmentInstructionsContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The annotated string comes from the resource through AnnotationUtil. mapOf takes pairs,
        // so each EnrollmentInlineContent id() call gives one entry of the annotations map, here
        // for ARROW_LEFT and UNLOCK.
        AnnotatedText(
            modifier = Modifier.fillMaxWidth(),
            text = AnnotationUtil.rememberStringResourceAnnotated(resId = R.string.boAuth_setup_digi_txt_stepIntro),
            style = BoleroTheme.typography.body.regular,
            annotations = mapOf(
                EnrollmentInlineContent.ARROW_LEFT.id(),
                EnrollmentInlineContent.UNLOCK.id(),
            ),
        )
        // A plain Text is used because this line passes no annotations.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.boAuth_setup_digi_txt_selectTask),
            style = BoleroTheme.typography.body.regular
        )
        // Same pattern as the intro, but with a single-entry map holding ONE.
        AnnotatedText(
            modifier = Modifier.fillMaxWidth(),
            text = AnnotationUtil.rememberStringResourceAnnotated(resId = R.string.boAuth_setup_digi_txt_step1),
            style = BoleroTheme.typography.body.regular,
            annotations = mapOf(EnrollmentInlineContent.ONE.id()),
        )
    }
}

/*
 * Lays out the enrollment success message as a column of body-styled texts spaced 16 dp apart. It
 * shows a title, two instructions with inline content, a line ending in the returned data in
 * emphasized style, and a closing instruction. The success state's data is the only runtime input.
 * All other text comes from string resources and theme styles.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.auth.authentication.methods.EnrollmentInlineContent
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.AnnotationUtil

@Composable
fun SuccessMessageContent(
    successState: NetworkDataState.Success<String>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.auth_enrollment_success_title),
            modifier = Modifier.fillMaxWidth(),
            style = BoleroTheme.typography.fontStyles.body,
        )
        // The map entry from EnrollmentInlineContent.SIGN.id(44.sp) supplies the inline content
        // the annotated resource refers to. Every inline entry in this column uses the same 44 sp
        // size.
        AnnotatedText(
            text = AnnotationUtil.rememberStringResourceAnnotated(resId = R.string.auth_enroll_reader_enroll_welcome_desc),
            modifier = Modifier.fillMaxWidth(),
            annotations = mapOf(EnrollmentInlineContent.SIGN.id(44.sp)),
            style = BoleroTheme.typography.fontStyles.body,
        )
        AnnotatedText(
            text = AnnotationUtil.rememberStringResourceAnnotated(resId = R.string.auth_enroll_reader_enroll_press_button_desc),
            modifier = Modifier.fillMaxWidth(),
            annotations = mapOf(EnrollmentInlineContent.OK.id(44.sp)),
            style = BoleroTheme.typography.fontStyles.body,
        )
        AnnotatedText(
            text = buildAnnotatedString {
                // Trimming removes surrounding whitespace from the resource. Exactly one space,
                // added inside the emphasized span, then separates the text from the data.
                append(stringResource(id = R.string.auth_enroll_reader_enroll_check_appears).trim())
                withStyle(BoleroTheme.typography.fontStyles.emphasized.toSpanStyle()) {
                    append(" ")
                    // A null data value becomes an empty string, which leaves only the styled
                    // space after the text.
                    append(successState.data ?: "")
                }
            },
            modifier = Modifier.fillMaxWidth(),
            style = BoleroTheme.typography.fontStyles.body,
        )
        // Reuses the OK inline content at 44 sp, the same as the earlier press-button instruction.
        AnnotatedText(
            text = AnnotationUtil.rememberStringResourceAnnotated(resId = R.string.auth_enroll_reader_enroll_check_press_button_desc),
            modifier = Modifier.fillMaxWidth(),
            annotations = mapOf(EnrollmentInlineContent.OK.id(44.sp)),
            style = BoleroTheme.typography.fontStyles.body,
        )
    }
}

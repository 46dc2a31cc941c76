package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.AnnotationUtil

/**
 * Bottom of the create-team column. A bold runner-count line and a 16 dp spacer appear only while
 * runnerCount is not zero. Below them sits a confirm button that opens the confirmation dialog.
 */
@Composable
fun ColumnScope.CreateKoerstTeamBottomBar(viewModel: CreateKoerstTeamViewModel) {
    if (viewModel.runnerCount != 0) {
        // The target is the count's digits, so with a count of 3 the "3" inside the formatted
        // sentence is styled bold.
        AnnotatedText(
            text = AnnotationUtil.highlightText(
                sourceText = stringResource(id = R.string.koerst_create_team_screen_runner_amount, formatArgs = arrayOf(viewModel.runnerCount)),
                target = viewModel.runnerCount.toString(),
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                ),
            ),
            style = BoleroTheme.typography.bolero.ExtraSmallLight.copy(
                color = BoleroTheme.colors.textPrimary,
            ),
        )
        Spacer(Modifier.height(16.dp))
    }
    // The button is enabled only while validationState holds no error, that is, while its value is
    // null.
    BoleroButton(
        text = stringResource(id = R.string.common_confirm),
        enabled = viewModel.validationState.value == null,
        onClick = showConfirmDialogAction(viewModel),
    )
}

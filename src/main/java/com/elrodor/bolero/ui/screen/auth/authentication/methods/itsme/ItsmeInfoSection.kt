/*
 * Shows the itsme title above an introductory description, centred in a column with 16 dp between
 * them. Links in the description are not opened here; their URLs go to the dialog controller's
 * external-link warning, so the controls passed in decide what happens after a click.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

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
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.AnnotationUtil

@Composable
internal fun ItsmeInfoSection(
    controls: ScreenControls,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.itsme_title_prompt),
            style = BoleroTheme.typography.headings.title,
        )

        // The description comes from an annotated string resource, and only text clicks are
        // overridden, so other click kinds keep the default callback behaviour.
        AnnotatedText(
            modifier = Modifier.fillMaxWidth(),
            text = AnnotationUtil.rememberStringResourceAnnotated(R.string.itsme_description_intro),
            style = BoleroTheme.typography.body,
            clickCallback = object : DefaultAnnotatedTextClickCallback() {
                // Receives the URL carried by the clicked span of the description.
                override fun onTextClick(url: String) {
                    controls.dialogController.showExternalLinkWarning(url)
                }
            }
        )
    }
}

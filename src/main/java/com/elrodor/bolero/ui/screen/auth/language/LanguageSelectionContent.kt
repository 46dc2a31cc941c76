/*
 * Builds the language picker shown during authentication: a cropped background image sits behind a
 * scrollable column with a welcome title, a description and one tappable row per entry in
 * BoleroConstants.supportedLocales. Each row's click is a LanguageSwitchAction bound to the shared
 * view model and to that row's locale.
 */
package com.elrodor.bolero.ui.screen.auth.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.BoleroConstants
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.language.component.LanguageSelectionRow
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun LanguageSelectionContent(
    activity: AuthActivity,
    viewModel: LanguageSelectionViewModel,
    values: PaddingValues,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The null content description marks this image as decorative for accessibility services.
        // Crop scales it to cover the whole box, trimming the overflow and keeping its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.bg_auth),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The scaffold insets are applied before the 16 dp margin, and the scroll comes last, so
        // both paddings stay fixed outside the scrolling area.
        Column(
            modifier = Modifier.fillMaxSize().padding(values).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(
                text = stringResource(R.string.auth_welcome),
                style = BoleroTheme.typography.title.copy(color = BoleroTheme.colors.textPrimary),
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.language_selection_description),
                style = BoleroTheme.typography.body.copy(color = BoleroTheme.colors.textSecondary),
            )

            Spacer(Modifier.height(16.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rows appear in the same order as supportedLocales.
                BoleroConstants.supportedLocales.forEach {
                    // Only the language code is matched, so any locale other than nl or fr, for
                    // example de or en-GB, gets the English label.
                    val titleRes = when (it.language) {
                        "nl" -> R.string.lang_dutch
                        "fr" -> R.string.lang_french
                        else -> R.string.lang_english
                    }
                    // Every row carries the same test tag, so a lookup by that tag returns all
                    // rows. The label is read from the activity's resources, not through
                    // stringResource. LanguageSwitchAction goes straight to clickable's onClick,
                    // so it can be called with no arguments.
                    LanguageSelectionRow(
                        modifier = Modifier.testTag("bolero:language"),
                        text = activity.getString(titleRes),
                        onClick = LanguageSwitchAction(
                            viewModel = viewModel,
                            locale = it
                        ),
                    )
                }
            }
        }
    }
}

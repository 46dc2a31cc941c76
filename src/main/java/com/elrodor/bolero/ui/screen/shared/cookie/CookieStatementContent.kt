/*
 * Builds the scrollable cookie statement page from string and drawable resources. It has a
 * surface-coloured block with an icon title, intro text, an inline link, two checkbox rows and
 * reject/accept-all buttons, followed by an explanation section with annotated text. The caller
 * supplies the padding and the scroll state, so the page scrolls as one column. The only live
 * state it reads is viewModel.cookiesAccepted, which drives the second checkbox. Each user action
 * goes to a callback object built from controls and, where needed, the view model.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.AnnotationUtil

@Composable
fun CookieStatementContent(
    paddingValues: PaddingValues,
    verticalScrollState: ScrollState,
    viewModel: CookieStatementViewModel,
    controls: ScreenControls
) {
    // Background comes before padding, so the background colour also fills the inset area from
    // paddingValues. verticalScroll comes last, so the padded, full-width column scrolls as a
    // whole.
    Column(
        modifier = Modifier
            .background(BoleroTheme.colors.background)
            .padding(paddingValues)
            .fillMaxWidth()
            .verticalScroll(verticalScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same background-then-padding order makes the surface colour extend under the 16 dp
        // inset, which sets this block apart from the explanation section below.
        Column(
            modifier = Modifier
                .background(BoleroTheme.colors.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it and read the heading beside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_cookie),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = BoleroTheme.colors.icon,
                )
                // Weight 1 lets the title take the width left after the 48 dp icon and 16 dp gap,
                // and wrap there. Heading semantics let screen readers jump between this title and
                // the other section titles.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .semantics { heading() },
                    stringResource(R.string.sports_cookie_page_title_description),
                    style = BoleroTheme.typography.heading
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                modifier = Modifier,
                stringResource(R.string.sports_cookie_page_body_paragraph_one),
                style = BoleroTheme.typography.body
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The link's click handler is a ScreenControlsAction built from controls and the value
            // 27, and that object decides what the click does.
            BoleroAction(
                type = BoleroActionType.Text(
                    stringResource(R.string.sports_cookie_page_statistics_information_link),
                    TextActionType.INLINE
                ),
                color = BoleroTheme.colors.accent,
                onClick = ScreenControlsAction(controls, 27)
            )
            Spacer(modifier = Modifier.height(32.dp))

            Text(
                modifier = Modifier.semantics() { heading() },
                stringResource(R.string.sports_cookie_page_motivation_title),
                style = BoleroTheme.typography.heading
            )
            Spacer(modifier = Modifier.height(24.dp))
            // This row is fixed: it is always checked, it is disabled, and its change handler does
            // nothing, so the user sees it as on but cannot switch it off.
            boleroCheckbox(
                content = {
                    CookieButtonsContent(controls)
                },
                onCheckChange = { },
                checked = true,
                enabled = false,
                verticalAlignment = Alignment.Top
            )

            Spacer(modifier = Modifier.height(24.dp))

            // A null cookiesAccepted shows as unchecked. For example, null gives checked false and
            // enabled false, false gives unchecked but enabled, and true gives checked and
            // enabled.
            val checkedValue = viewModel.cookiesAccepted.value ?: false
            // Toggles go to CookieCategoriesCallback with controls and the view model. The row's
            // content is the header row, whose accept action pops the back stack separately from
            // the checkbox.
            boleroCheckbox(
                content = {
                    CookieHeaderContent(
                        controls = controls,
                    )
                },
                onCheckChange = CookieCategoriesCallback(controls, viewModel),
                checked = checkedValue,
                enabled = viewModel.cookiesAccepted.value != null,
                verticalAlignment = Alignment.Top
            )

            Spacer(modifier = Modifier.height(32.dp))

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both buttons use the same callback class and differ only in the variant
                // argument: the named reject constant here, and the value 1 on the accept-all
                // button below.
                BoleroButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.cookie_rejected_all),
                    type = BoleroButtonType.SECONDARY,
                    onClick = AcceptAllCallback(controls, viewModel, AcceptAllCallback.VARIANT_REJECT)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The test tag gives UI tests a stable handle on the accept-all button that does
                // not depend on the localised label.
                BoleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bolero:accept-cookies"),
                    text = stringResource(R.string.cookie_accept_all),
                    onClick = AcceptAllCallback(controls, viewModel, 1)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.semantics() { heading() },
                stringResource(R.string.sports_cookie_page_explanation_title),
                style = BoleroTheme.typography.heading
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Clicks on the annotated text go to a CookieStatementLinkCallback built from
            // controls, which decides what each click does.
            AnnotatedText(
                modifier = Modifier,
                text = AnnotationUtil.rememberStringResourceAnnotated(
                    R.string.sports_cookie_page_body_explanation
                ),
                style = BoleroTheme.typography.body,
                clickCallback = CookieStatementLinkCallback(controls),
            )

            // The trailing spacer leaves 32 dp below the last paragraph when the page is scrolled
            // to the end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

}

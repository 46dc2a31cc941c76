/*
 * Builds the user name input for the Digipass flow as a callable object. Invoking it inside
 * composition draws a single-line DalveZa field that reads and writes viewModel.fieldValue, with
 * an underlined link in its footer. The footer text carries a route annotation pointing at the
 * support destination for user ID issues. NavigatingTextClickCallback turns a tap on that text
 * into navigation through the shared nav controller.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotationType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Holds only references, and the field state lives in the view model, so every instance built on
 * the same view model edits the same value.
 */
internal class DigipassFooterContent(
    private val viewModel: AuthenticationDigipassViewModel,
    private val resources: BoleroResources,
    private val controls: ScreenControls,
) {
    @OptIn(ExperimentalTextApi::class)
    @Composable
    operator fun invoke() {
        DalveZa(
            modifier = Modifier.fillMaxWidth(),
            value = viewModel.fieldValue.value,
            onValueChange = object : (TextFieldValue) -> Unit {
                override fun invoke(it: TextFieldValue) {
                    // Storing the whole TextFieldValue keeps the cursor and selection along with
                    // the text.
                    viewModel.fieldValue.value = it
                }
            },
            maxLines = 1,
            label = stringResource(R.string.auth_user_name),
            footer = DalveZaFooter(
                assistiveLabel = DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(
                    label = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = BoleroTheme.colors.link, textDecoration = TextDecoration.Underline)) {
                            // The tag marks this span as a route link, and its value is the route
                            // string that the click callback is meant to navigate to.
                            withAnnotation(AnnotationType.ROUTE.tag, AuthDestination.Support(SupportTag.AUTH_USER_ID).routeString) {
                                append(resources.getString(R.string.auth_user_name_common_issues))
                            }
                        }
                    },
                ),
            ),
            callback = NavigatingTextClickCallback(controls),
        )
    }
}

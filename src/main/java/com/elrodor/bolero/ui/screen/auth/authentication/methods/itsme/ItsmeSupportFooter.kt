/*
 * Draws the username input bound to the view model's textFieldState, with a "need help" link as
 * its assistive footer. Typing goes through ItsmeValueCallback in mode 0, which writes each new
 * TextFieldValue back into textFieldState, and any keyboard action submits via onSubmitClicked.
 * The footer link carries a route annotation that the click callback hands to the nav controller,
 * opening the support destination tagged for the user id.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotationType
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Needed because withAnnotation is an experimental text API.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
internal fun ItsmeSupportFooter(
    viewModel: AuthenticationItsmeViewModel,
    resources: BoleroResources,
    controls: ScreenControls,
) {
    DalveZa(
        modifier = Modifier.fillMaxWidth(),
        value = viewModel.textFieldState.value,
        onValueChange = ItsmeValueCallback(viewModel, 0),
        maxLines = 1,
        label = stringResource(R.string.itsme_label_username),
        footer = DalveZaFooter(
            DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(
                label = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = BoleroTheme.colors.link,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        // Tagging the span with the ROUTE tag and the support route string lets
                        // the field report a click on it to onLinkClick with that route.
                        withAnnotation(
                            tag = AnnotationType.ROUTE.tag,
                            annotation = AuthDestination.Support(SupportTag.AUTH_USER_ID).routeString,
                        ) {
                            append(resources.getString(R.string.common_need_help))
                        }
                    }
                },
            ),
        ),
        callback = object : DefaultAnnotatedTextClickCallback() {
            override fun onLinkClick(route: String) {
                controls.navController.navigate(route)
            }
        },
        keyboardActions = KeyboardActions { viewModel.onSubmitClicked() }
    )
}

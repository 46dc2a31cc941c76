/*
 * Builds the card-reader sign-in screen from a composable that wires a view model to the screen's
 * controls, plus composables that lay out user id, card number and PIN fields. A one-shot effect
 * gives the view model its controls, a navigator whose methods do nothing, the success callback
 * and an optional preset user id, and only then calls start(). Each text field filters what is
 * typed and writes the result straight into a state holder on the view model. The PIN field's Done
 * action calls authenticate() only when canLogin() agrees. Help links in the footers carry a route
 * annotation, and a click callback hands that route to the nav controller.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.util.transformation.KbcCardMaskVisualTransformation
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotationType
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.toolbar.BoleroTopBar
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Entry composable for card-reader sign-in. Passing userId means the user is already known: the
 * name check is skipped and the id field is prefilled. onAuthenticationSuccess is stored on the
 * view model to receive the DeviceUser, and is not called from here.
 */
@Composable
fun AuthenticationCardReaderScreen(
    controls: ScreenControls,
    viewModel: AuthenticationCardReaderViewModel,
    onAuthenticationSuccess: (DeviceUser) -> Unit,
    userId: String? = null,
) {

    // Read once at the top so the content's keyboard actions can move or clear focus without
    // reading the composition local themselves.
    val focusManager = LocalFocusManager.current

    // Keyed on the view model, so this runs once per view model instance and not on every
    // recomposition. A new userId with the same view model does not run it again.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackAuthenticationCardreaderScreen())
        viewModel.controls = controls
        // This screen reacts to no navigator callbacks
        viewModel.navigator = object : AuthenticationNavigator {
                override fun navigateBack() {
                }

                override fun navigateTo(url: String) {
                }
            }
        viewModel.onAuthenticationSuccess = onAuthenticationSuccess
        // Any non-null id counts here, including an empty one, even though the form only shows the
        // id as text when it is non-empty.
        if (userId != null) {
            viewModel.skipUserNameCheck = true
            // The caret goes at the end of the preset id, so "abc" gets TextRange(3) and further
            // typing appends to it.
            viewModel.userIdInput.value = TextFieldValue(
                userId,
                TextRange(userId.length)
            )
        }
        // Called after every assignment above, so by the time start() runs the view model already
        // holds the controls, the no-op navigator, the success callback and any preset user id.
        viewModel.start()
    }

    // System back goes through goBack, the same path as the top bar button.
    BackHandler(enabled = true, viewModel::goBack)

    // AuthenticationCardReaderScaffoldContent returns a function of the scaffold's padding, which
    // is invoked here with the padding the scaffold provides.
    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            BoleroTopBar(
                onBackClick = { viewModel.goBack() }
            )
        },
        content = { AuthenticationCardReaderScaffoldContent(viewModel, controls, userId, focusManager)(it) },
    )
}

/**
 * A form nothing shows: it has no field for the reader's response and nothing sends it. The screen's content is
 * [AuthenticationCardReaderScaffoldContent], the form of the view model's steps (challenge, reader code, PIN).
 */
@Composable
private fun CardReaderFormItems(
    viewModel: AuthenticationCardReaderViewModel,
    controls: ScreenControls,
    userId: String?,
    focusManager: FocusManager,
    padding: PaddingValues,
) { LazyColumn(contentPadding = padding) {
        item(key = "title") {
            Text(
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 16.dp
                ),
                text = stringResource(
                    id = R.string.generic_authenticate
                ),
                style = BoleroTheme.typography.titleL,
                textAlign = TextAlign.Center
            )
        }
        // A null or empty id shows the editable user-id step. A non-empty one is only displayed,
        // after the localized label.
        if (!userId.isNullOrEmpty()) {
            item(key = "user_name") {
                Text(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 24.dp,
                    ),
                    text = "${stringResource(
                        id = R.string.authentication_cardreader_user
                    )} $userId",
                    style = BoleroTheme.typography.body,
                    color = BoleroTheme.colors.textSecondary,
                )
            }
        } else {
            item(key = "user_id") {
                EnterUserIdStep(viewModel, controls)
            }
        }

        // The card number is kept as raw digits in the view model, and grouping is added only on
        // screen by the mask chosen below.
        item(key = "card_number") {

            val context = LocalContext.current
            // Keyed on the context, so the BoleroResources wrapper is rebuilt only when the
            // context changes and not on each recomposition.
            val resources = remember(context) { BoleroResources(context) }

            // Every keystroke is reduced to digits before it is stored, so "1234 5678-9" is saved
            // as "123456789". The selection of the incoming value is kept by copy. With a preset
            // user id, Next moves focus to the next field; otherwise it moves focus down.
            DalveZa(
                modifier = Modifier.fillMaxWidth(),
                value = viewModel.cardNumber.value,
                onValueChange = { newValue ->
                    viewModel.cardNumber.value = newValue.copy(
                        newValue.annotatedString.text
                            .replace(" ", "")
                            .replace("-", "")
                            .filter { char -> char.isDigit() }
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        userId?.also {
                            // also returns the non-null userId, so the elvis branch never runs
                            // when an id was passed in, not even an empty one.
                            focusManager.moveFocus(FocusDirection.Next)
                        } ?: run {
                            // Reached only when userId is null, which is also the case where the
                            // user-id field is shown above.
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    },
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                label = stringResource(id = R.string.authentication_cardreader_card_number_hint),
                footer = DalveZaFooter(
                    assistiveLabel = DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(
                        label = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = BoleroTheme.colors.text,
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                // The ROUTE annotation spans only the text appended before pop(),
                                // so clicking that underlined help text yields the Support route
                                // for the card number.
                                pushStringAnnotation(
                                    tag = AnnotationType.ROUTE.tag,
                                    annotation = AuthDestination.Support(SupportTag.AUTH_CARD_NUMBER).routeString
                                )
                                append(resources.getString(R.string.authentication_card_number_title))
                                // Closes the string annotation. The span style is closed
                                // separately when withStyle's block ends.
                                pop()
                            }
                        }
                    )
                ),
                visualTransformation = viewModel.cardNumber.value.text.let { cardNumber ->
                    // An empty number or one starting with 6 gets the 17-digit mask
                    if (cardNumber.isEmpty() || "6".startsWith(cardNumber) || cardNumber.startsWith("6")) {
                        // Empty input, "6" and "6012…" all get these 17 slots, shown as groups of
                        // 4-4-4-4-1.
                        KbcCardMaskVisualTransformation("#### #### #### #### #")
                    } else {
                        // Any other first digit, such as "4123", gets 16 slots in four groups of
                        // four.
                        KbcCardMaskVisualTransformation("#### #### #### ####")
                    }
                },
                annotatedTextClickCallback = object : DefaultAnnotatedTextClickCallback() {
                    // Navigates to the route handed over by the click callback, such as the
                    // Support route annotated in the footer above.
                    override fun onLinkClick(route: String) {
                        controls.navController.navigate(route)
                    }
                },
                enableAutocorrect = false,
                singleLine = true,
            )
        }
        item(key = "pin_code") {
            // The PIN is stored as digits only, so "12a3" becomes "123". isPinStrong is passed as
            // the per-keystroke validator, and the field is limited to 5 characters on one line.
            DalveZa(
                modifier = Modifier.fillMaxWidth(),
                value = viewModel.pinInput.value,
                onValueChange = { newValue ->
                    viewModel.pinInput.value = newValue.copy(
                        newValue.annotatedString.text.filter { char -> char.isDigit() }
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (viewModel.canLogin()) {
                            // Reached only from the keyboard's Done action, and only when
                            // canLogin() returns true. Otherwise the press does nothing.
                            viewModel.authenticate()
                        }
                    }
                ),
                label = stringResource(
                    id = R.string.generic_pin_code
                ),
                footer = DalveZaFooter(
                    assistiveLabel = DalveZaFooter.AssistiveLabel.StringLabel(
                        label = stringResource(
                            id = R.string.authentication_cardreader_pin_code_description
                        )
                    )
                ),
                keyStrokeValidator = viewModel::isPinStrong,
                enableAutocorrect = false,
                maxSingleLineChars = 5,
                singleLine = true,
            )
        }
    }
    }

/**
 * Editable user-id field with a help link to the user-id support page. Its error text comes from
 * validateUsername applied to the current value.
 */
@Composable
internal fun EnterUserIdStep(
    viewModel: AuthenticationCardReaderViewModel,
    controls: ScreenControls
) {

    val context = LocalContext.current
    val resources = remember(context) { BoleroResources(context) }

    // Input keeps only letters and digits and is lowercased, so "Ab-1 c" is stored as "ab1c".
    // maxLines = 1 keeps the field to one visual line.
    DalveZa(
        modifier = Modifier.fillMaxWidth(),
        value = viewModel.userIdInput.value,
        onValueChange = { newValue ->
            viewModel.userIdInput.value = newValue.copy(
                newValue.annotatedString.text
                    .filter { char -> char.isLetter() || char.isDigit() }
                    .lowercase()
            )
        },
        maxLines = 1,
        label = stringResource(
            id = R.string.generic_user_id
        ),
        footer = DalveZaFooter(assistiveLabel = DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(
            label = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = BoleroTheme.colors.text,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    pushStringAnnotation(
                        tag = AnnotationType.ROUTE.tag,
                        annotation = AuthDestination.Support(SupportTag.AUTH_USER_ID).routeString
                    )
                    append(resources.getString(R.string.authentication_cardreader_where_to_find))
                    pop()
                }
            }
        )),
        annotatedTextClickCallback = object : DefaultAnnotatedTextClickCallback() {
            override fun onLinkClick(route: String) {
                controls.navController.navigate(route)
            }
        },
        errorMessage = { viewModel.validateUsername(it) }
    )
}

/*
 * Lays out the authentication method picker as a composable content lambda that receives scaffold
 * padding. It shows a title and a subtitle, then one tile per supported method, always in the
 * order itsme, card reader, digipass. Whether a pincode is present switches the default texts and
 * every tile's destination between the normal login flow and the forgot-pincode flow, which
 * carries the pincode forward. Texts supplied by the caller override the defaults.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.authentication.AuthenticationMethodType
import com.elrodor.bolero.ui.component.common.orderbook.OrderBookSemanticsLambda
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The constructor values are read-only, so the texts and tiles change only when a new instance is
 * built.
 */
class AuthenticationMethodsColumn(
    private val title: String?,
    private val pincode: String?,
    private val subtitle: String?,
    private val methodTypes: List<AuthenticationMethodType>,
    private val controls: ScreenControls,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Scaffold padding is applied first, then a 16 dp inner margin, and scrolling last, so
        // both paddings stay outside the scrolling region and the content scrolls within them.
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A non-empty caller title wins. Otherwise any non-null pincode, even an empty one,
            // selects the set-pincode title. For example, a null title with a non-null pincode
            // gives the set-pincode text, while a null title with a null pincode gives the plain
            // title.
            Text(
                modifier = Modifier.fillMaxWidth().semantics(properties = { OrderBookSemanticsLambda(14).invoke(this) }),
                text = when {
                    !title.isNullOrEmpty() -> title
                    pincode != null -> stringResource(R.string.auth_methods_title_set_pincode)
                    else -> stringResource(R.string.auth_methods_title)
                },
                style = BoleroTheme.typography.title,
            )
            // Uses the same precedence as the title: the caller's subtitle first, then the
            // pincode-specific description, then the default.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = when {
                    !subtitle.isNullOrEmpty() -> subtitle
                    pincode != null -> stringResource(R.string.auth_methods_description_set_pincode)
                    else -> stringResource(R.string.auth_methods_description)
                },
                style = BoleroTheme.typography.subtitle,
            )
            // contains only checks presence, so a missing type hides its tile and a repeated type
            // still yields one tile. List order does not change tile order, and an empty list
            // leaves just the two texts.
            if (methodTypes.contains(AuthenticationMethodType.ITSME)) {
                // With a pincode, the tile leads to forgot-pincode itsme carrying that pincode;
                // without one, it leads to itsme login.
                ItsmeMethod(
                    controls,
                    if (pincode != null) {
                        AuthDestination.ForgotPincode.Itsme(pincode)
                    } else {
                        AuthDestination.Authentication.Methods.Itsme()
                    }
                )
            }

            // Uses the same pincode-based choice as the itsme tile, applied to the card reader
            // destinations.
            if (methodTypes.contains(AuthenticationMethodType.KBC_CARDREADER)) {
                ReaderMethod(
                    controls,
                    if (pincode != null) {
                        AuthDestination.ForgotPincode.CardReader(pincode)
                    } else {
                        AuthDestination.Authentication.Methods.CardReader()
                    }
                )
            }

            // Uses the same pincode-based choice again, for the digipass destinations.
            if (methodTypes.contains(AuthenticationMethodType.DIGIPASS)) {
                DigipassMethod(
                    controls,
                    if (pincode != null) {
                        AuthDestination.ForgotPincode.Digipass(pincode)
                    } else {
                        AuthDestination.Authentication.Methods.Digipass()
                    }
                )
            }
        }
    }
}

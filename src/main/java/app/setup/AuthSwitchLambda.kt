/*
 * Four unrelated single-argument behaviours sit behind one function object, and kind chooses among
 * them on each invoke. The first and second fields carry the captured values, which each branch
 * casts back to the types it needs. Kind 0 pins certificates for a service URL's host on an OkHttp
 * builder, kind 1 forwards a swipe on a message to a dismiss callback, and kind 2 routes a tap
 * offset in annotated text to a click callback. Any other kind registers the auth destinations on
 * a navigation graph, which needs the ScreenControls in the Ref to be set before it runs.
 */
package app.setup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.AnnotationType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthScreenRouter
import com.elrodor.bolero.ui.screen.auth.DecimalLabelContent
import com.elrodor.bolero.ui.screen.auth.cardReaderCardBlockedRoute
import com.elrodor.bolero.ui.screen.auth.forceUpdateRoute
import com.elrodor.bolero.ui.screen.auth.languageSelectionRoute
import com.elrodor.bolero.ui.screen.auth.onboardingUSContractsOverviewRoute
import com.elrodor.bolero.ui.screen.auth.onboardingUSContractsRoute
import com.elrodor.bolero.ui.screen.auth.rootProtectionRoute
import com.elrodor.bolero.ui.screen.auth.termsAndConditionRoute
import com.elrodor.bolero.ui.screen.auth.BlockedUserDestination
import com.elrodor.bolero.ui.screen.auth.CardReaderRoute
import com.elrodor.bolero.ui.screen.auth.DigipassScreenDestination
import com.elrodor.bolero.ui.screen.auth.ForgotPincodeRoute
import com.elrodor.bolero.ui.screen.auth.ItsmeRoute
import com.elrodor.bolero.ui.screen.auth.PincodeLoginDestination
import com.elrodor.bolero.ui.screen.auth.SupportOverviewBundleDestination
import com.elrodor.bolero.ui.screen.auth.SupportOverviewTagsDestination
import com.elrodor.bolero.ui.screen.auth.USContractsStepsDestination
import com.elrodor.bolero.ui.screen.auth.UserOverviewDestination
import com.elrodor.bolero.ui.screen.shared.AuthenticationState
import com.elrodor.bolero.ui.screen.shared.addSharedDestinations

import kotlin.jvm.internal.Ref

import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * Single-argument function whose behaviour is selected by [kind]:
 * 0 pins the service certificates on an OkHttp builder, 1 handles a swipe-to-dismiss,
 * 2 handles a click on annotated text, anything else builds the auth navigation graph.
 */
class AuthSwitchLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts input, first and second to the types its kind expects. A wrong plain type
     * fails at once with ClassCastException, but the generic casts are unchecked, so a mismatch
     * there shows only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = input as OkHttpClient.Builder
                val serviceUrl = first as String
                val pins = second as Array<String>
                val pinnerBuilder = CertificatePinner.Builder()
                // toHttpUrl throws IllegalArgumentException unless serviceUrl is a well-formed
                // http or https URL. Only its host is used, so any path, query or port in the URL
                // plays no part in pinning.
                val url = serviceUrl.toHttpUrl()
                // The array is spread as varargs, so every pin in it is bound to that one host.
                // OkHttp rejects a pin string that is not in its hashed-pin form with
                // IllegalArgumentException.
                pinnerBuilder.add(url.host, *pins)
                // This replaces any pinner already set on the builder. The same builder instance
                // is returned, so the result can continue a builder chain.
                builder.certificatePinner(pinnerBuilder.build())
                return builder
            }
            1 -> {
                val value = input as SwipeToDismissBoxValue
                val onDismissMessage = first as (BoleroMessage) -> Unit
                val message = second as BoleroMessage
                // A swipe in either direction dismisses the message
                when (value) {
                    SwipeToDismissBoxValue.StartToEnd -> onDismissMessage(message)
                    SwipeToDismissBoxValue.EndToStart -> onDismissMessage(message)
                    SwipeToDismissBoxValue.Settled -> Unit
                }
                // This branch returns true for every value, including Settled, where nothing is
                // dismissed.
                return true
            }
            2 -> {
                val offset = input as Int
                val text = first as AnnotatedString
                // The lookup asks only for annotations covering the tapped offset, with no tag
                // filter. When several overlap, only the first one returned decides the action.
                // For example, a tap at offset 12 inside a link annotation spanning 10 to 20
                // yields that link.
                val range = text.getStringAnnotations(offset, offset).firstOrNull()
                val callback = second as AnnotatedTextClickCallback
                if (range != null) {
                    // A link tag passes only the annotation's item, an action tag passes the whole
                    // AnnotatedString, and an unrecognised tag gets the plain-text click.
                    when (AnnotationType.fromTag(range.tag)) {
                        AnnotationType.Link -> callback.onLinkClick(range.item)
                        AnnotationType.Action -> callback.onAnnotatedTextClick(text)
                        else -> callback.onTextClick(text.text)
                    }
                } else {
                    // A tap outside any annotation is treated as a plain text click with the full
                    // string.
                    callback.onTextClick(text.text)
                }
                return Unit
            }
            else -> {
                val builder = input as NavGraphBuilder
                val controlsRef = first as Ref.ObjectRef<ScreenControls?>
                val authActivity = second as AuthActivity
                // The Ref must hold controls before this branch runs. A null element throws
                // UninitializedPropertyAccessException before any destination is registered.
                val controls = controlsRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property controls has not been initialized")
                // A single view model instance is fetched once and shared by every route below
                // that takes one.
                val authViewModel = authActivity.getViewModel()
                // Start is registered with empty content, so while it is the current destination
                // nothing is drawn.
                builder.composable<AuthDestination.Start> { }
                builder.composable<AuthDestination.ForceUpdate>(content = forceUpdateRoute(controls))
                builder.composable<AuthDestination.RootProtection>(content = rootProtectionRoute(controls))
                builder.composable<AuthDestination.LanguageSelection>(content = languageSelectionRoute(controls))
                // AuthScreenRouter is reused with a different integer per destination, from 0 to 6
                // across this graph. Each number must stay paired with its destination, because
                // the constructor call alone tells the routes apart.
                builder.composable<AuthDestination.Landing>(content = javaRoute(AuthScreenRouter(controls, authViewModel, 6)))
                builder.composable<AuthDestination.Users>(content = javaRoute(UserOverviewDestination(controls, authViewModel)))
                builder.composable<AuthDestination.Pincode>(content = javaRoute(PincodeLoginDestination(controls, authViewModel)))
                builder.composable<AuthDestination.Pincode.Blocked>(content = javaRoute(BlockedUserDestination(controls)))
                builder.composable<AuthDestination.Authentication>(content = termsAndConditionRoute(controls))
                builder.composable<AuthDestination.Authentication.Methods>(content = javaRoute(DecimalLabelContent(controls)))
                builder.composable<AuthDestination.Authentication.Methods.Itsme>(content = javaRoute(AuthScreenRouter(controls, authViewModel, 0)))
                builder.composable<AuthDestination.Authentication.Methods.CardReader>(content = javaRoute(AuthScreenRouter(controls, authViewModel, 1)))
                builder.composable<AuthDestination.CardReaderCardBlocked>(content = cardReaderCardBlockedRoute(controls))
                builder.composable<AuthDestination.Authentication.Methods.Digipass>(content = javaRoute(AuthScreenRouter(controls, authViewModel, 2)))
                builder.composable<AuthDestination.ForgotPincode>(content = javaRoute(ForgotPincodeRoute(controls)))
                builder.composable<AuthDestination.ForgotPincode.Itsme>(content = javaRoute(ItsmeRoute(controls, authViewModel)))
                builder.composable<AuthDestination.ForgotPincode.CardReader>(content = javaRoute(CardReaderRoute(controls, authViewModel)))
                builder.composable<AuthDestination.ForgotPincode.Digipass>(content = javaRoute(DigipassScreenDestination(controls, authViewModel)))
                builder.composable<AuthDestination.Onboarding.Biometrics>(content = javaRoute(AuthScreenRouter(controls, authViewModel, 3)))
                builder.composable<AuthDestination.Onboarding.Notifications>(content = javaRoute(AuthScreenRouter(controls, authViewModel, 4)))
                builder.composable<AuthDestination.Onboarding.USContracts>(content = onboardingUSContractsRoute(controls))
                builder.composable<AuthDestination.Onboarding.USContracts.Overview>(content = onboardingUSContractsOverviewRoute(controls))
                builder.composable<AuthDestination.Onboarding.USContracts.Steps>(content = javaRoute(USContractsStepsDestination(controls)))
                builder.composable<AuthDestination.Onboarding.USContracts.Success>(content = javaRoute(AuthScreenRouter(controls, authViewModel, 5)))
                builder.composable<AuthDestination.Support>(content = javaRoute(SupportOverviewTagsDestination(controls)))
                // This is the one string route in the graph. The {tags} placeholder declares a
                // navigation argument that is read from the route, while every other destination
                // is keyed by its type.
                builder.composable("support/tags={tags}", content = javaRoute(SupportOverviewBundleDestination(controls)))
                // The Ref is read and checked a second time, so the shared destinations get
                // whatever element it holds at this point.
                val sharedControls = controlsRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property controls has not been initialized")
                // Shared destinations are added after the auth ones and told the user is
                // unauthenticated.
                builder.addSharedDestinations(
                    sharedControls,
                    AuthenticationState.Unauthenticated.INSTANCE,
                )
                // Only kind 0 returns the input object. Kinds 2 and above return Unit, since they
                // act only through their callbacks or the builder.
                return Unit
            }
        }
    }
}

/**
 * The auth screens kept as compiled composable bodies (Java Function4 of scope, entry, composer and
 * changed flags) run inside a navigation destination's content.
 */
private fun javaRoute(route: Function4<Any?, Any?, Any?, Any?, Any?>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry -> route.invoke(this, entry, currentComposer, 0) }

/*
 * Packages a call to one of eight UI composables as a value of type `@Composable () -> Unit`, so
 * the call can be stored now and run later. Each constructor packs its arguments into the same
 * untyped slots (target, first, second, third, intArg, flags) and either fixes the variant number
 * or takes it from the caller. `invoke` then switches on variant, casts each slot back to the type
 * the chosen composable expects and calls it. A constructor's slots must match what `invoke` reads
 * for that variant, or the call fails with `ClassCastException` during composition.
 */
package bellato

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.orders.Costs
import com.elrodor.bolero.ui.component.common.detailtable.showCostsRow
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupAction
import com.elrodor.bolero.ui.component.common.dialog.content.popupContent
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.BaseAuthenticationMethodViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderScreen
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassScreen
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeScreen
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactLayout
import com.elrodor.bolero.ui.screen.main.sign.SignScreen
import com.elrodor.bolero.ui.screen.main.sign.SignViewModel
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/** Runs one of several composables, selected by [variant], with the captured arguments. */
class ComposableCallAdapter : @Composable () -> Unit {
    /**
     * Values 0 to 6 pick a named branch in `invoke`; any other value, including the 7 set by the
     * popup constructor, falls to the popup branch.
     */
    val variant: Int
    /**
     * Holds a Modifier for variants 0, 4 and 6, ScreenControls for variants 1 to 3 and 5, and the
     * description string for the popup.
     */
    private val target: Any?
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val intArg: Int

    // Compose flag mask supplied by the caller
    private val flags: Int

    /**
     * The three middle slots are stored untyped, so variant 0 needs a String, TextStyle and
     * TitleGroupAction, variant 4 needs two `() -> Unit` and an Orientation, and variant 6 needs
     * Costs, TextStyle and PriceDisplayStyle.
     */
    constructor(
        m: Modifier,
        first: Any?,
        second: Any?,
        third: Any?,
        intArg: Int,
        flags: Int,
        variant: Int
    ) {
        this.variant = variant
        target = m
        this.first = first
        this.second = second
        this.third = third
        this.intArg = intArg
        this.flags = flags
    }

    /**
     * With variant 2 or 3, `invoke` casts second down to the Digipass or Itsme view model, so a
     * view model of another subtype throws once composed.
     */
    constructor(
        sc: ScreenControls,
        vm: BaseAuthenticationMethodViewModel,
        s: String?,
        l: (String) -> Unit,
        intArg: Int,
        flags: Int,
        variant: Int
    ) {
        this.variant = variant
        target = sc
        second = vm
        first = s
        third = l
        this.intArg = intArg
        this.flags = flags
    }

    /**
     * The parameters follow AuthenticationCardReaderScreen's order, callback before string. The
     * slots still hold the string in first and the callback in third, matching the other
     * authentication variants.
     */
    constructor(
        sc: ScreenControls,
        vm: AuthenticationCardReaderViewModel,
        l: (String) -> Unit,
        s: String?,
        intArg: Int,
        flags: Int
    ) {
        variant = 1
        target = sc
        second = vm
        third = l
        first = s
        this.intArg = intArg
        this.flags = flags
    }

    /**
     * Here intArg is a real argument: `invoke` hands it to SignScreen between the view model and
     * the string.
     */
    constructor(
        sc: ScreenControls,
        vm: SignViewModel,
        intArg: Int,
        s: String,
        a: AuthorizationType,
        flags: Int
    ) {
        variant = 5
        target = sc
        second = vm
        this.intArg = intArg
        first = s
        third = a
        this.flags = flags
    }

    /**
     * `invoke` reads first as popupContent's nullable title and target as its non-null
     * description, so swapping them breaks the cast when the title is null.
     */
    constructor(
        title: String?,
        description: String,
        body: (@Composable () -> Unit)?,
        actions: List<BoleroPopupAction>,
        intArg: Int,
        flags: Int
    ) {
        variant = 7
        first = title
        target = description
        second = body
        third = actions
        this.intArg = intArg
        this.flags = flags
    }

    /**
     * The casts to function types and to `List<BoleroPopupAction>` check only the raw class at
     * runtime, so a wrong parameter or element type fails later, inside the called composable.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> (target as Modifier).BoleroTitleGroup(
                first as String,
                second as TextStyle,
                third as TitleGroupAction
            )
            // The callback (third) is passed before the optional string (first), the reverse of
            // variants 2 and 3.
            1 -> AuthenticationCardReaderScreen(
                target as ScreenControls,
                second as AuthenticationCardReaderViewModel,
                third as (String) -> Unit,
                first as String?
            )
            2 -> AuthenticationDigipassScreen(
                target as ScreenControls,
                second as AuthenticationDigipassViewModel,
                first as String?,
                third as (String) -> Unit
            )
            3 -> AuthenticationItsmeScreen(
                target as ScreenControls,
                second as AuthenticationItsmeViewModel,
                first as String?,
                third as (String) -> Unit
            )
            4 -> (target as Modifier).ContactLayout(
                first as () -> Unit,
                second as () -> Unit,
                third as Orientation
            )
            5 -> SignScreen(
                target as ScreenControls,
                second as SignViewModel,
                intArg,
                first as String,
                third as AuthorizationType
            )
            6 -> (target as Modifier).showCostsRow(
                first as Costs,
                second as TextStyle,
                third as PriceDisplayStyle
            )
            else -> popupContent(
                first as String?,
                target as String,
                second as (@Composable () -> Unit)?,
                third as List<BoleroPopupAction>
            )
        }
    }
}

/*
 * Holds the arguments of one composable call so that the call can run again on recomposition with
 * the same inputs. One class serves five composables: kind 0 is the search bar decoration, 1 the
 * search bar, 2 the home header, 3 the hotspot footer, and any other value the radio group sheet.
 * Six loose slots, one boolean and one callback carry the arguments. The secondary constructors
 * fill these slots in the order that invoke later reads them, and invoke casts each slot back to
 * the type its branch needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambda

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.lambdas2.DispatchLambda
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.searchbar.BoleroSearchBar
import com.elrodor.bolero.ui.component.common.searchbar.BoleroSearchBarDecoration
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeHeader
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.ButtonState
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.HotspotFooter
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks
import com.elrodor.bolero.ui.screen.shared.selection.dialog.RadioGroupSheet
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Recomposition callback that calls one of several composables again; [kind] selects which one.
 * The shared constructor takes its arguments in the order the stored values are laid out.
 */
class ComposeLambdaWrapper(
    val firstArg: Any?,
    val thirdArg: Any?,
    val secondArg: Boolean,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val sixthArg: Any?,
    val callback: Function<*>,
    val changedFlags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Footer arguments go in this order: modifier to firstArg, buyButton to thirdArg, sellButton
     * and optionButton to the fourth and fifth slots, scrollState to sixthArg and graphState to
     * callback. This matches the reads in branch 3.
     */
    constructor(
        modifier: Modifier,
        enabled: Boolean,
        buyButton: ButtonState,
        sellButton: ButtonState,
        optionButton: ButtonState,
        graphState: Function0<*>,
        scrollState: ScrollState,
        changedFlags: Int,
    ) : this(modifier, buyButton, enabled, sellButton, optionButton, scrollState, graphState, changedFlags, 3)

    /**
     * focusRequester goes into firstArg and value into thirdArg, so branch 1 swaps them back when
     * it calls BoleroSearchBar.
     */
    constructor(
        value: TextFieldValue,
        enabled: Boolean,
        focusRequester: FocusRequester,
        hint: String,
        onFocusChange: SearchCallbacks,
        onValueChange: DispatchLambda,
        onBackClicked: LambdaDispatcher,
        changedFlags: Int,
    ) : this(focusRequester, value, enabled, hint, onFocusChange, onValueChange, onBackClicked, changedFlags, 1)

    /**
     * Uses kind 4, which invoke reaches through its else branch. title goes into fourthArg,
     * options into thirdArg, and selectedOption into sixthArg with no type.
     */
    constructor(
        dialog: BoleroComposeSheet,
        title: String,
        isSaveEnabled: Boolean,
        options: List<*>,
        labelProvider: Function3<*, *, *, *>,
        selectedOption: Any?,
        onSaveClicked: Function1<*, *>,
        changedFlags: Int,
    ) : this(dialog, options, isSaveEnabled, title, labelProvider, selectedOption, onSaveClicked, changedFlags, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Kinds 0 and 2 have no secondary constructor and must be built with the primary one. A
        // slot holding the wrong type for its kind fails at the cast with a ClassCastException.
        when (kind) {
            0 -> {
                // Every branch passes the stored changedFlags with the lowest bit set, which marks
                // the call as forced so the composable runs instead of skipping. The base is the
                // stored changedFlags, not the incoming flags argument.
                BoleroSearchBarDecoration(
                    firstArg as Modifier?,
                    thirdArg as TextFieldValue,
                    secondArg,
                    fourthArg as String?,
                    fifthArg as Function2<Composer, Int, Unit>?,
                    sixthArg as Function2<Composer, Int, Unit>,
                    callback as Function0<Unit>,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            1 -> {
                BoleroSearchBar(
                    thirdArg as TextFieldValue,
                    secondArg,
                    firstArg as FocusRequester,
                    fourthArg as String?,
                    fifthArg as SearchCallbacks,
                    sixthArg as DispatchLambda,
                    callback as LambdaDispatcher,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            // firstArg may be null here. fifthArg carries the tab list, sixthArg a single HomeTab,
            // and callback takes a HomeTab.
            2 -> {
                HomeHeader(
                    firstArg as AccountsResponse.Row?,
                    thirdArg as ScreenControls,
                    secondArg,
                    fourthArg as HomeViewModel,
                    fifthArg as List<HomeTab>,
                    sixthArg as HomeTab,
                    callback as Function1<HomeTab, Unit>,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            // In this branch callback comes before sixthArg, to match the order of HotspotFooter's
            // parameters.
            3 -> {
                HotspotFooter(
                    firstArg as Modifier?,
                    secondArg,
                    thirdArg as ButtonState,
                    fourthArg as ButtonState,
                    fifthArg as ButtonState,
                    callback as Function0<*>,
                    sixthArg as ScrollState?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            else -> {
                // Reached by kind 4 and by any kind outside 0 to 3. selectedOption passes through
                // sixthArg with no cast.
                RadioGroupSheet(
                    firstArg as BoleroComposeSheet,
                    fourthArg as String,
                    secondArg,
                    thirdArg as List<*>,
                    fifthArg as Function3<*, *, *, *>,
                    sixthArg,
                    callback as Function1<*, *>,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}

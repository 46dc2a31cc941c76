/*
 * Holds the arguments of one composable call and replays that call when invoked with a composer,
 * choosing among ten targets by variant. A constructor fills the five fields once. The variant
 * then fixes how first and second are cast and whether number or flags carries the changed bits.
 * For variants 0, 5 and 7, number is the changed value and flags goes on untouched as the last
 * argument; for every other variant the roles are swapped and number is a plain argument. The
 * Suppress annotation lets the file reach updateChangedFlags, which ordinary visibility rules
 * would block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.hotspot.header

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileComponentKt
import com.elrodor.bolero.ui.component.common.input.DalveZaDecorationKt
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.pager.BoleroPagerIndicatorKt
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandlerKt
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeaderKt
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.steps.OnboardingUSContractsStepsScreenKt
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsSectorAllocationPageKt
import com.elrodor.bolero.ui.screen.main.ipo.component.IpoHeaderComponentKt

// Restarts one of several composables, chosen by variant, with the captured arguments.
class ScreenContentLambda : (Composer, Int) -> Unit {
    /**
     * Selects the branch in invoke; 9 and every value outside 0 to 8 take the last branch.
     */
    val variant: Int
    /**
     * Either the changed bits or an ordinary Int argument, depending on variant.
     */
    val number: Int
    /**
     * The two object arguments; their real type is known only from the cast the chosen branch
     * applies.
     */
    val first: Any?
    val second: Any?
    val flags: Int

    /**
     * Builds the HelperText call: variant is fixed at 6, the hint becomes first, the colors become
     * second, and number is the Int passed ahead of them.
     */
    constructor(number: Int, hint: String?, colors: DalveZaFieldColors?, flags: Int) {
        variant = 6
        this.number = number
        first = hint
        second = colors
        this.flags = flags
    }

    /**
     * Holds the same fields as the next constructor, with the Int and second parameters in the
     * other order, so callers can use whichever matches their argument list.
     */
    constructor(first: Any?, number: Int, second: Any?, flags: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.number = number
        this.second = second
        this.flags = flags
    }

    constructor(first: Any?, second: Any?, number: Int, flags: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.number = number
        this.flags = flags
    }

    /**
     * The Int given here is dropped, and the changed bits come from the captured fields with bit 0
     * set by or 1, so the restarted call is treated as forced.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // A cast that does not match the stored object throws ClassCastException, and a non-null
        // cast of null throws too, so the stored types must suit the variant.
        when (variant) {
            // number or 1 is the changed value and flags is passed last unchanged; for example,
            // number = 6 gives 7.
            0 -> BoleroHotspotHeaderKt.BoleroHotspotHeader(
                first as HotspotSummaryResponse?,
                second as GraphState?,
                composer,
                updateChangedFlags(number or 1),
                flags
            )
            // From here on the roles flip: number is the handler's Int argument and flags carries
            // the changed bits.
            1 -> LazyListHandlerKt.LazyListHandler(
                first as LazyListState,
                number,
                second as Function0<*>,
                composer,
                updateChangedFlags(flags or 1)
            )
            2 -> OnboardingUSContractsStepsScreenKt.ContractsStepsScreen(
                first as ScreenControls,
                second as OnboardingUSContractsViewModel,
                number,
                composer,
                updateChangedFlags(flags or 1)
            )
            // Uses the same layout as variant 2, except that number comes before the list instead
            // of after the view model.
            3 -> OnboardingUSContractsStepsScreenKt.ContractsPager(
                first as ScreenControls,
                number,
                second as List<*>,
                composer,
                updateChangedFlags(flags or 1)
            )
            4 -> HotspotInsightsSectorAllocationPageKt.DistributionSection(
                first as com.elrodor.bolero.util.namelookup.TranslationNameLookup,
                number,
                second as HotspotAssetAllocationResponse.Distribution,
                composer,
                updateChangedFlags(flags or 1)
            )
            // Follows variant 0: the changed bits come from number, flags goes last, and both
            // casts accept null.
            5 -> BoleroInsightTileComponentKt.placeholder(
                first as Modifier?,
                second as String?,
                composer,
                updateChangedFlags(number or 1),
                flags
            )
            // Matches the first constructor, and both casts are non-null, so a null hint or colors
            // throws here.
            6 -> DalveZaDecorationKt.HelperText(
                number,
                first as String,
                second as DalveZaFieldColors,
                composer,
                updateChangedFlags(flags or 1)
            )
            7 -> {
                val ipoDetail = second as IpoDetailResponse
                IpoHeaderComponentKt.IpoHeader(
                    first as Modifier?,
                    ipoDetail,
                    composer,
                    updateChangedFlags(number or 1),
                    flags
                )
            }
            8 -> {
                // The pager state is read from second, and number follows it as a plain argument.
                val pagerState = second as PagerState
                BoleroPagerIndicatorKt.pagerIndicator(
                    first as Modifier?,
                    pagerState as androidx.compose.foundation.pager.PagerState,
                    number,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
            else -> BoleroPagerIndicatorKt.lazyPagerIndicator(
                first as Modifier?,
                second as LazyListState,
                number,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}

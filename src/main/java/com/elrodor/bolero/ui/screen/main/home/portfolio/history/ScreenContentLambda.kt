/*
 * Packs thirty different composable calls into one Function2<Composer, Int, Unit> class, so a
 * single type can serve every call site that must re-invoke one of these screens, rows or sections
 * later. Each instance holds a variant code, a change-flag word and two untyped argument slots. On
 * invoke it reads the code, casts both slots to the types that branch expects, and calls that
 * composable through invokeComposable with the composer it was handed. Nothing is checked at
 * construction, so whoever builds an instance must pair the variant with arguments of the right
 * types in the right slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.compose.composeWith as invokeComposable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.local.ipo.IpoType
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.GraphExpandButton
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.detailsTitle
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.ButtonState
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.SecondaryButton
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsRow
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsType
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.SectorAllocationContent
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaOverviewViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeasOverviewScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailContent
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStockRow
import com.elrodor.bolero.ui.screen.main.ipo.IpoDetailNavigationAction
import com.elrodor.bolero.ui.screen.main.ipo.IpoRow
import com.elrodor.bolero.ui.screen.main.ipo.detail.SubscriptionStateMessage
import com.elrodor.bolero.ui.screen.main.ipo.order.steps.overviewSection
import com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoScreen
import com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamScreen
import com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamScreen
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.IndexItem
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketIndexClickAction
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsFilterComponent
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderFormStepScreen
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderSummary
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks
import com.elrodor.bolero.ui.screen.main.search.SecurityTypeButtons
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.PerformanceContent
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.ui.screen.main.settings.SettingsScreen
import com.elrodor.bolero.ui.screen.main.settings.SettingsSection
import com.elrodor.bolero.ui.screen.main.settings.SettingsViewModel
import com.elrodor.bolero.ui.screen.main.settings.account.AccountViewModel
import com.elrodor.bolero.ui.screen.main.settings.account.SettingsAccountScreen
import com.elrodor.bolero.ui.screen.main.settings.account.edit.EditCashAccountScreen
import com.elrodor.bolero.ui.screen.main.settings.account.edit.EditCashAccountViewModel
import com.elrodor.bolero.ui.screen.main.settings.biometrics.BiometricsScreen
import com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeScreen
import com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeViewModel
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactScreen
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactViewModel
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel
import kotlin.jvm.functions.Function2

/**
 * Shared restart lambda that re-invokes one of several composables,
 * selected by [variant], with its two captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    @JvmField val changed: Int,
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds the variant-19 instance by storing controls in first and the step in second, which is
     * the layout branch 19 reads back. For example, ScreenContentLambda(step, controls, 4) yields
     * changed = 4, variant = 19, first = controls and second = step.
     */
    constructor(step: OrderFormStep, controls: ScreenControls, changed: Int) : this(changed, 19, controls, step)

    /**
     * All fields are read-only vals, so invoking the same instance again calls the same composable
     * with the same two argument references.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // Sets the lowest bit of the stored flags before passing them through the runtime's
        // updateChangedFlags. A stored 6 goes in as 6 or 1 = 7, while a stored 7 already has that
        // bit set and goes in unchanged.
        val changed = updateChangedFlags(this.changed or 1)
        // Codes 0 through 28 each select one composable, and any other value, including negatives
        // and 29 or higher, falls to the last branch and renders ContactScreen. Every cast is to a
        // non-null type, so a null or wrongly typed slot throws only here, when the instance is
        // invoked, not when it is built.
        when (variant) {
            0 -> invokeComposable(composer) { PortfolioHistoryScreen(
                first as ScreenControls,
                second as PortfolioHistoryViewModel) }
            // Both slots hold functions. At runtime these casts check only how many parameters
            // each function takes, so the parameter and return types of the two functions go
            // unchecked.
            1 -> invokeComposable(composer) { GraphExpandButton(
                first as () -> Nothing,
                second as (Any?) -> Unit) }
            2 -> invokeComposable(composer) { detailsTitle(first as ScreenControls, second as String) }
            3 -> invokeComposable(composer) { SecondaryButton(first as Modifier, second as ButtonState) }
            4 -> invokeComposable(composer) { HotspotCoreDetailsRow(
                first as ScreenControls,
                second as HotspotCoreDetailsType) }
            5 -> invokeComposable(composer) { SectorAllocationContent(
                first as ScreenControls,
                second as HotspotAssetAllocationResponse.SectorAllocation) }
            6 -> invokeComposable(composer) { IdeasOverviewScreen(
                first as ScreenControls,
                second as IdeaOverviewViewModel) }
            7 -> invokeComposable(composer) { IdeaDetailContent(
                first as ScreenControls,
                second as IdeaSecuritiesResponse) }
            8 -> invokeComposable(composer) { MostTradedStockRow(
                first as MostTradedStocksResponse.Row,
                second as () -> Unit) }
            9 -> invokeComposable(composer) { IpoRow(
                first as IpoOverviewResponse.Row,
                second as () -> Unit) }
            10 -> invokeComposable(composer) { SubscriptionStateMessage(
                first as Modifier,
                second as IpoDetailResponse.SubscriptionState) }
            11 -> invokeComposable(composer) { overviewSection(first as OrderResponse, second as IpoType) }
            // Variants 12 to 14 share the controls-plus-view-model layout and differ only in the
            // view model class. Swapping their codes would cast the view model to the wrong class
            // and throw.
            12 -> invokeComposable(composer) { KoerstInfoScreen(
                first as ScreenControls,
                second as KoerstInfoViewModel) }
            13 -> invokeComposable(composer) { KoerstTeamScreen(
                first as ScreenControls,
                second as KoerstTeamViewModel) }
            14 -> invokeComposable(composer) { CreateKoerstTeamScreen(
                first as ScreenControls,
                second as CreateKoerstTeamViewModel) }
            15 -> invokeComposable(composer) { IndexItem(
                first as MarketIndexesResponse.Entry,
                second as MarketIndexClickAction) }
            16 -> invokeComposable(composer) { BreakfastNewsArchiveScreen(
                first as ScreenControls,
                second as BreakfastNewsArchiveViewModel) }
            17 -> invokeComposable(composer) { NewsFilterComponent(
                first as ScreenControls,
                second as NewsViewModel) }
            18 -> invokeComposable(composer) { NewsTopicsScreen(
                first as ScreenControls,
                second as NewsTopicsViewModel) }
            // This is the only branch that passes second before first. The secondary constructor
            // fills first with controls and second with the step, and this call reorders them so
            // the composable still receives the step, then the controls.
            19 -> invokeComposable(composer) { OrderFormStepScreen(
                second as OrderFormStep,
                first as ScreenControls) }
            // Here the view model sits in first and the order response in second, so the
            // ScreenControls-first layout of the screen branches does not apply.
            20 -> invokeComposable(composer) { OrderSummary(first as OrderViewModel, second as OrderResponse) }
            21 -> invokeComposable(composer) { SecurityTypeButtons(first as Modifier, second as SearchCallbacks) }
            22 -> invokeComposable(composer) { PerformanceContent(
                first as SearchFilterEtfBuilder,
                second as SearchFilterViewModel) }
            23 -> invokeComposable(composer) { SettingsScreen(
                first as ScreenControls,
                second as SettingsViewModel) }
            // The cast cannot check the lambda's receiver or its annotation. A content lambda of
            // the wrong shape may therefore pass here and fail only once SettingsSection runs it.
            24 -> invokeComposable(composer) { SettingsSection(first as String, second as @Composable ColumnScope.() -> Unit) }
            25 -> invokeComposable(composer) { SettingsAccountScreen(
                first as ScreenControls,
                second as AccountViewModel) }
            26 -> invokeComposable(composer) { EditCashAccountScreen(
                first as ScreenControls,
                second as EditCashAccountViewModel) }
            27 -> invokeComposable(composer) { BiometricsScreen(
                first as ScreenControls,
                second as BiometricsViewModel) }
            // Variant 28 is the last numbered code. The branch after it handles every value that
            // no earlier case matched.
            28 -> invokeComposable(composer) { ChangePincodeScreen(
                first as ScreenControls,
                second as ChangePincodeViewModel) }
            else -> invokeComposable(composer) { ContactScreen(
                first as ScreenControls,
                second as ContactViewModel) }
        }
    }
}

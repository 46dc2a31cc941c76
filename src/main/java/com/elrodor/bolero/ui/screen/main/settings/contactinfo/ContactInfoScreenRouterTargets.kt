@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.news.NewsInstrument
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.model.responses.orders.Costs
import com.elrodor.bolero.ui.component.common.chip.TrendChipComponent
import com.elrodor.bolero.ui.component.common.detailtable.showCosts
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction
import com.elrodor.bolero.ui.component.common.dialog.content.actionItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.CashAccountFreeBrokerageVoucher
import com.elrodor.bolero.ui.screen.main.home.orderbook.component.OrderBookRow
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.ConstituentClickAction
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.component.ConstituentRow
import com.elrodor.bolero.ui.screen.main.hotspot.history.component.HistoryRow
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressScreen
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressViewModel
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactEmailScreen
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactEmailViewModel
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactPhoneNumberScreen
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactPhoneNumberViewModel
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersScreen
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersViewModel
import com.elrodor.bolero.ui.screen.main.settings.notifications.NotificationsScreen
import com.elrodor.bolero.ui.screen.main.settings.notifications.NotificationsViewModel
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractScreen
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractViewModel
import com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio.PersonalizePortfolioScreen
import com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio.PersonalizePortfolioViewModel
import com.elrodor.bolero.ui.screen.main.settings.personalize.positions.PersonalizePositionsScreen
import com.elrodor.bolero.ui.screen.main.settings.personalize.positions.PersonalizePositionsViewModel
import com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyScreen
import com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyViewModel
import com.elrodor.bolero.ui.screen.main.settings.sqm.SqmIntroScreen
import com.elrodor.bolero.ui.screen.main.settings.sqm.SqmIntroViewModel
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportOrderTypeScreen
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportOrderTypeTab
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileItem
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem
import com.elrodor.bolero.ui.screen.shared.selection.dialog.externalLinkConfirmationDialog

/*
 * The compiled forms of the composables [ContactInfoScreenRouter] re-runs: each takes the
 * composer and the changed flags after its own arguments and runs the composable in that
 * composer.
 */

fun ContactInfoScreen(controls: ScreenControls, model: ContactInfoViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { ContactInfoScreen(controls, model) }

fun EditContactAddressScreen(controls: ScreenControls, model: EditContactAddressViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { EditContactAddressScreen(controls, model) }

fun EditContactEmailScreen(controls: ScreenControls, model: EditContactEmailViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { EditContactEmailScreen(controls, model) }

fun EditContactPhoneNumberScreen(controls: ScreenControls, model: EditContactPhoneNumberViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { EditContactPhoneNumberScreen(controls, model) }

fun NewslettersScreen(controls: ScreenControls, model: NewslettersViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { NewslettersScreen(controls, model) }

fun NotificationsScreen(controls: ScreenControls, model: NotificationsViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { NotificationsScreen(controls, model) }

fun OptionContractScreen(controls: ScreenControls, model: OptionContractViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { OptionContractScreen(controls, model) }

fun PersonalizePortfolioScreen(controls: ScreenControls, model: PersonalizePortfolioViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { PersonalizePortfolioScreen(controls, model) }

fun PersonalizePositionsScreen(controls: ScreenControls, model: PersonalizePositionsViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { PersonalizePositionsScreen(controls, model) }

fun PrivacyScreen(controls: ScreenControls, model: PrivacyViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { PrivacyScreen(controls, model) }

fun SqmIntroScreen(controls: ScreenControls, model: SqmIntroViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { SqmIntroScreen(controls, model) }

/** A null tab opens on the market orders, the screen's first tab. */
fun SupportOrderTypeScreen(controls: ScreenControls, initialTab: SupportOrderTypeTab?, composer: Composer, changed: Int) =
    invokeComposable(composer) { SupportOrderTypeScreen(controls, initialTab ?: SupportOrderTypeTab.MARKET) }

fun ManageAlertsScreen(controls: ScreenControls, model: ManageAlertsViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { ManageAlertsScreen(controls, model) }

/** Without a callback confirming only opens the link. */
fun externalLinkConfirmationDialog(url: String, onConfirm: (() -> Unit)?, composer: Composer, changed: Int) =
    invokeComposable(composer) { externalLinkConfirmationDialog(url, onConfirm ?: {}) }

/** The selection tile of [item]; a click hands the item to [onItemSelected]. */
fun SelectionItemTile(item: TileSelectionItem, onItemSelected: (TileSelectionItem) -> Unit, composer: Composer, changed: Int) =
    invokeComposable(composer) { TileItem(item, onItemSelected) }

fun TrendChipComponent(instrument: NewsInstrument, onInstrumentSelected: () -> Unit, composer: Composer, changed: Int) =
    invokeComposable(composer) { TrendChipComponent(instrument, onInstrumentSelected) }

fun CashAccountFreeBrokerageVoucher(data: CashAccountFreeBrokerageResponse, onClick: () -> Unit, composer: Composer, changed: Int) =
    invokeComposable(composer) { CashAccountFreeBrokerageVoucher(data, onClick) }

fun showCosts(costs: Costs, subtitle: String?, composer: Composer, changed: Int) =
    invokeComposable(composer) { costs.showCosts(subtitle) }

/** A null modifier takes the default. */
fun actionItem(modifier: Modifier?, action: BoleroPopupAction, composer: Composer, changed: Int) =
    invokeComposable(composer) { actionItem(modifier ?: Modifier, action) }

/** Without a click callback the row does nothing when clicked. */
fun OrderBookRow(order: OrderBookResponse.Order, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
    invokeComposable(composer) { OrderBookRow(order, onClick ?: {}) }

fun ConstituentRow(constituent: HotspotConstituentsResponse.Constituent, clickAction: ConstituentClickAction, composer: Composer, changed: Int) =
    invokeComposable(composer) { ConstituentRow(constituent, clickAction) }

/** Without a click callback the row does nothing when clicked. */
fun HistoryRow(item: HotspotHistoryResponse.Row, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
    invokeComposable(composer) { HistoryRow(item, onClick ?: {}) }

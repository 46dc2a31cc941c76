/*
 * Re-runs one of twenty-three composables, chosen by an integer id, with two stored arguments and
 * the caller's changed flags. Each instance keeps the id, the flags and both arguments. `invoke`
 * switches on the id, casts both arguments to the types that composable takes, and calls it with
 * the supplied composer. The file-level suppression lets the code reference members the compiler
 * would otherwise reject as not visible, such as updateChangedFlags. Ids 0 through 21 each map to
 * one composable, and every other id falls through to TeamStatusPanel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse
import com.elrodor.bolero.data.model.responses.news.NewsInstrument
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.model.responses.orders.Costs
import com.elrodor.bolero.ui.component.common.chip.TrendChipComponent
import com.elrodor.bolero.ui.component.common.detailtable.showCosts
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction
import com.elrodor.bolero.ui.component.common.dialog.content.actionItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.CashAccountFreeBrokerageVoucher
import com.elrodor.bolero.ui.screen.main.home.orderbook.component.OrderBookRow
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.ConstituentClickAction
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.component.ConstituentRow
import com.elrodor.bolero.ui.screen.main.hotspot.history.component.HistoryRow
import com.elrodor.bolero.ui.screen.main.koerst.team.component.TeamStatusPanel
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
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionItemTile
import com.elrodor.bolero.ui.screen.shared.selection.dialog.externalLinkConfirmationDialog

/**
 * Holds an id that selects the target composable, the changed bitmask recorded when the instance
 * was built, and two untyped arguments. The runtime types of those arguments must match what that
 * id's branch casts them to. A mismatch fails with ClassCastException only when invoke runs, not
 * at construction. The second invoke parameter is never read; the force bit comes from the stored
 * flags instead.
 */
class ContactInfoScreenRouter(val `$changed`: Int, val `$id`: Int, val `$arg1`: Any?, val `$arg2`: Any?) :
    Function2<Composer, Int, Unit> {
  /**
   * Called with a composer to recompose the stored target. Every branch ORs 1 into the stored
   * flags before passing them on: a stored 6 becomes 7, and a stored 7 stays 7. Only the result is
   * handed to updateChangedFlags.
   */
  override fun invoke(composer: Composer, force: Int) {
    // Re-invokes the captured composable with the force bit set in its changed flags.
    when(this.`$id`) {
      // Ids 0 through 12 all cast the first argument to ScreenControls. All but id 11 cast the
      // second argument to that screen's own view model. A null in either slot fails the non-null
      // cast.
      0 -> ContactInfoScreen(this.`$arg1` as ScreenControls, this.`$arg2` as ContactInfoViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      1 -> EditContactAddressScreen(this.`$arg1` as ScreenControls, this.`$arg2` as EditContactAddressViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      2 -> EditContactEmailScreen(this.`$arg1` as ScreenControls, this.`$arg2` as EditContactEmailViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      3 -> EditContactPhoneNumberScreen(this.`$arg1` as ScreenControls, this.`$arg2` as EditContactPhoneNumberViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      4 -> NewslettersScreen(this.`$arg1` as ScreenControls, this.`$arg2` as NewslettersViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      5 -> NotificationsScreen(this.`$arg1` as ScreenControls, this.`$arg2` as NotificationsViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      6 -> OptionContractScreen(this.`$arg1` as ScreenControls, this.`$arg2` as OptionContractViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      7 -> PersonalizePortfolioScreen(this.`$arg1` as ScreenControls, this.`$arg2` as PersonalizePortfolioViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      8 -> PersonalizePositionsScreen(this.`$arg1` as ScreenControls, this.`$arg2` as PersonalizePositionsViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      9 -> PrivacyScreen(this.`$arg1` as ScreenControls, this.`$arg2` as PrivacyViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      10 -> SqmIntroScreen(this.`$arg1` as ScreenControls, this.`$arg2` as SqmIntroViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      // Unlike the other screen branches, the second argument here is an optional tab, so a stored
      // null passes through instead of failing the cast.
      11 -> SupportOrderTypeScreen(this.`$arg1` as ScreenControls, this.`$arg2` as SupportOrderTypeTab?, composer, updateChangedFlags(this.`$changed` or 1))
      12 -> ManageAlertsScreen(this.`$arg1` as ScreenControls, this.`$arg2` as ManageAlertsViewModel, composer, updateChangedFlags(this.`$changed` or 1))
      // From id 13 on, the targets are dialogs, rows and components rather than screens, and the
      // argument order varies. Here a String comes first and an optional callback second, so null
      // is accepted only in the second slot.
      13 -> externalLinkConfirmationDialog(this.`$arg1` as String, this.`$arg2` as Function0<Unit>?, composer, updateChangedFlags(this.`$changed` or 1))
      14 -> SelectionItemTile(this.`$arg1` as TileSelectionItem, this.`$arg2` as Function1<TileSelectionItem, Unit>, composer, updateChangedFlags(this.`$changed` or 1))
      15 -> TrendChipComponent(this.`$arg1` as NewsInstrument, this.`$arg2` as Function0<Unit>, composer, updateChangedFlags(this.`$changed` or 1))
      16 -> CashAccountFreeBrokerageVoucher(this.`$arg1` as CashAccountFreeBrokerageResponse, this.`$arg2` as AuthMethodsNavAction, composer, updateChangedFlags(this.`$changed` or 1))
      17 -> showCosts(this.`$arg1` as Costs, this.`$arg2` as String?, composer, updateChangedFlags(this.`$changed` or 1))
      // Null is allowed for the Modifier in the first slot but not for the popup action in the
      // second.
      18 -> actionItem(this.`$arg1` as Modifier?, this.`$arg2` as BoleroPopupAction, composer, updateChangedFlags(this.`$changed` or 1))
      // Rows 19 and 21 accept a null click callback, while 20 requires a non-null
      // ConstituentClickAction.
      19 -> OrderBookRow(this.`$arg1` as OrderBookResponse.Order, this.`$arg2` as Function0<Unit>?, composer, updateChangedFlags(this.`$changed` or 1))
      20 -> ConstituentRow(this.`$arg1` as HotspotConstituentsResponse.Constituent, this.`$arg2` as ConstituentClickAction, composer, updateChangedFlags(this.`$changed` or 1))
      // Any id not matched above, such as 22 or -1, falls to the following TeamStatusPanel branch.
      // That branch needs an optional Modifier first and a KoerstTeamResponse second.
      21 -> HistoryRow(this.`$arg1` as HotspotHistoryResponse.Row, this.`$arg2` as Function0<Unit>?, composer, updateChangedFlags(this.`$changed` or 1))
      else -> TeamStatusPanel(this.`$arg1` as Modifier?, this.`$arg2` as KoerstTeamResponse, composer, updateChangedFlags(this.`$changed` or 1))
    }
  }
}

/*
 * Packs three captured values and a case index into one zero-argument function, so a screen can
 * hand out a single callable that performs one of many UI actions. invoke branches on caseIndex
 * and casts each capture to the type that branch expects. Some branches return a computed value: a
 * stamp type, chart entries or one of two lists. The rest track analytics, navigate, show a sheet,
 * dialog or date picker, or start an activity, and then return Unit. Each instance must be built
 * with its captures in the order its index expects, because a wrong type only shows up as a
 * ClassCastException when the function is invoked.
 */
package app.compose.lambdas

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.callbacks.SheetDismissAction
import app.ui.screens2.ScreenRouteContent
import app.ui.sheets.ComposableSheetContent
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add.AddItemToWatchlistSheet
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.model.local.markets.MarketChangeType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters.TopicNameParameter
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters.IdeaCenterListParameter
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters.ItemNameParameter
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters.ScreenParameters
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters.SecurityTypeParameter
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.generic.MarketSelectionDialogContent
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.onDateChange
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditViewModel
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.util.IntentHelper
import java.util.Calendar
import kotlinx.collections.immutable.toImmutableList

/**
 * Instances are immutable, and the three Any? fields have no fixed meaning: each caseIndex branch
 * reads them as different types. A String passed in the second constructor position resolves to
 * the secondary constructor, which stores it as thirdCapture. That is where branches such as 13,
 * 15, 20 and 22 read their title or id from.
 */
class ScreenActionFunction(
	val firstCapture: Any?,
	val secondCapture: Any?,
	val thirdCapture: Any?,
	val caseIndex: Int,
) : () -> Any? {

	// The string capture is passed second here but stored as the third capture.
	constructor(firstCapture: Any?, thirdCapture: String, secondCapture: Any?, caseIndex: Int) :
		this(firstCapture, secondCapture, thirdCapture, caseIndex)

	/**
	 * Only branches 0, 5 and 7 return a value of their own. Every other branch falls through to
	 * the final return Unit, so callers that expect a result must use one of those three indexes.
	 */
	override fun invoke(): Any? {
		when (caseIndex) {
			0 -> {
						// Chooses the stamp colour from the sign of lastOpen. Null gives Grey,
						// zero or above gives Positive (0.0 counts as Positive), and below zero
						// gives Negative. The version must be non-null or the !! throws, while the
						// text may be null.
						var lastOpen: Double? = firstCapture as Double?
						var value: BoleroStampVersion? = secondCapture as BoleroStampVersion?
						var text: String? = thirdCapture as String?
						if (lastOpen == null) {
							return BoleroStampType.Grey(text = text, version = value!!)
						} else if (lastOpen >= 0) {
							return BoleroStampType.Positive(text = text, version = value!!)
						} else {
							return BoleroStampType.Negative(text = text, version = value!!)
						}
					}
			1 -> {
						// ACTION_DIAL only fills in the number in a dialer, so nothing is called
						// without the user. The number comes from resources with a tel: scheme
						// added, and the chooser is titled from resources too. The call event is
						// tracked before the activity starts.
						var controls: ScreenControls = firstCapture as ScreenControls
						var bResources: BoleroResources = secondCapture as BoleroResources
						var ctx: Context = thirdCapture as Context
						controls.analyticsProvider.trackEvent(AnalyticsEvent.CallBoleroEvent())
						val number = Uri.parse("tel:${bResources.getString(R.string.app_communication_phoneNumber)}")
						val intent = Intent.createChooser(
							Intent(Intent.ACTION_DIAL, number),
							bResources.getString(R.string.popup_call_android_title)
						)
						ctx.startActivity(intent)
					}
			2 -> {
						// Copies only the plain text of the field into captchaInput, which drops
						// any annotations. It does this before dismissing the dialog, so the view
						// model holds the input by the time the dialog closes.
						var imeiVm: AuthenticationCardReaderViewModel = firstCapture as AuthenticationCardReaderViewModel
						var dialogController: BoleroComposeDialog = secondCapture as BoleroComposeDialog
						var textFieldValue: MutableState<TextFieldValue> = thirdCapture as MutableState<TextFieldValue>
						imeiVm.captchaInput = textFieldValue.value.annotatedString.text
						dialogController.dismiss()
					}
			3 -> {
						// Tracks the become-customer event, then opens the external link through
						// IntentHelper's view intent. Compare the final branch, which shows the
						// same link in the in-app web view instead.
						var controls: ScreenControls = firstCapture as ScreenControls
						var activity: ComponentActivity = secondCapture as ComponentActivity
						var bResources: BoleroResources = thirdCapture as BoleroResources
						controls.analyticsProvider.trackEvent(AnalyticsEvent.BecomeCustomerEvent())
						val intent = IntentHelper.createViewUriIntent(
							activity,
							bResources.getString(R.string.app_externallink_becomecustomer)
						)
						activity.startActivity(intent)
					}
			4 -> {
						// A null summary makes parsedSecurityType() null, so it takes the else
						// branch and navigates to the Hotspot screen for rowId. For an option, it
						// navigates to the options detail of the underlying with rowId as a
						// one-element list. If that option has no underlyingIwNotation, nothing
						// happens.
						var hotspotSummaryResponse: HotspotSummaryResponse? = firstCapture as HotspotSummaryResponse?
						var controls: ScreenControls = secondCapture as ScreenControls
						var rowId: String = thirdCapture as String
						when(hotspotSummaryResponse?.parsedSecurityType()) {
							SecurityType.OPTION -> {
								hotspotSummaryResponse?.underlyingIwNotation?.let {
									controls.navController.navigate(
										MainDestination.Hotspot.Options.Detail(
											null,
											it,
											listOf(
												rowId
											)
										)
									)
								}
							}
							else -> {
								controls.navController.navigate(
									MainDestination.Hotspot(
										rowId
									)
								)
							}
						}
					}
			5 -> {
						// Builds the chart entries and returns them as an immutable list. For
						// INTRA_DAY, x is the time offset from minDateTime. For example, a
						// datetime of 1_000_060_000 with a minimum of 1_000_000_000 gives x =
						// 60000.0. For every other period, x is the list index, so points are
						// evenly spaced whatever the time gaps between them.
						var chartItems: State<List<HotspotChartResponse.Value>> = firstCapture as State<List<HotspotChartResponse.Value>>
						var vm: HotspotViewModel = secondCapture as HotspotViewModel
						var minDateTime: State<Long> = thirdCapture as State<Long>
						val entries = chartItems.value.mapIndexed { index, item ->
							when (vm.selectedPeriod) {
								GraphPeriod.INTRA_DAY -> BoleroLineChartEntry(
									x = (item.datetime - minDateTime.value).toFloat(),
									y = item.price.toFloat(),
									data = item
								)
								else -> BoleroLineChartEntry(
									x = (index).toFloat(),
									y = item.price.toFloat(),
									data = item
								)
							}
						}.toImmutableList()
						return entries
					}
			6 -> {
						// Builds the destination with the captured mapper from positionId and
						// navigates to it. A row without a positionId does nothing.
						var row: PortfolioPositionsResponse.Row = firstCapture as PortfolioPositionsResponse.Row
						var controls: ScreenControls = secondCapture as ScreenControls
						var map: (String) -> MainDestination = thirdCapture as (String) -> MainDestination
						row.positionId?.let {
							controls.navController.navigate(
								map(
									it
								)
							)
						}
					}
			7 -> {
						// Returns a list by the ordinal of the current sort value: ordinal 0 gives
						// yearToDate and ordinal 1 gives today. Any other ordinal throws
						// NoWhenBranchMatchedException. Reordering or adding MarketChangeType
						// constants therefore changes or breaks this branch.
						var yearToDate: List<*> = firstCapture as List<*>
						var today: List<*> = secondCapture as List<*>
						var sortState: MutableState<MarketChangeType> = thirdCapture as MutableState<MarketChangeType>
						return when (sortState.value.ordinal) {
							0 -> yearToDate
							1 -> today
							else -> throw NoWhenBranchMatchedException()
						}
					}
			8 -> {
						// Opens a top-rounded sheet tracked as the add-to-watchlist screen, with
						// the current rowId as the item name. rowId is State, so the analytics
						// value is read when the sheet is shown, and the content reads it again
						// when it composes.
						var controls: ScreenControls = firstCapture as ScreenControls
						var rowId: State<String> = secondCapture as State<String>
						var viewModel: WatchlistsViewModel = thirdCapture as WatchlistsViewModel
						controls.dialogController.showSheet(
							topRounding = true,
							analyticsScreen = AnalyticsScreen.TrackHotspotAddToWatchlistScreen(
								ItemNameParameter(
									value = rowId.value
								)
							),
						) {
							// The sheet lambda's own parameter is passed through as the second
							// argument, together with the captured controls and view model.
							AddItemToWatchlistSheet(rowId.value, it, controls, viewModel)
						}
					}
			9 -> {
						// Commits the strike from the local filter state into the view model's
						// filter builder before popping the back stack. That way the screen
						// returned to already sees the new selection. The filter event is tracked
						// in between.
						var viewModel: HotspotOptionsViewModel = firstCapture as HotspotOptionsViewModel
						var controls: ScreenControls = secondCapture as ScreenControls
						var filter: MutableState<OptionStrike?> = thirdCapture as MutableState<OptionStrike?>
						viewModel.filterBuilder.selectedStrike.value =
							filter.value
						controls.analyticsProvider.trackEvent(AnalyticsEvent.HotspotOptionFilterEvent())
						controls.navController.popBackStack()
					}
			10 -> {
						// The analytics parameter uses the list title, or an empty string when the
						// title value is null. The sheet body is drawn by a ScreenRouteContent
						// built with index 5, the data and rowId, and then invoked with the sheet
						// receiver and the lambda parameter.
						var controls: ScreenControls = firstCapture as ScreenControls
						var data: IdeaSecuritiesResponse = secondCapture as IdeaSecuritiesResponse
						var rowId: String = thirdCapture as String
						controls.dialogController.showSheet(
							analyticsScreen = AnalyticsScreen.TrackSearchIdeaCenterListInfoScreen(
								"search_ideacenter_list_info",
								arrayListOf<ScreenParameters>(
									IdeaCenterListParameter(
										value = data.title.value ?: ""
									)
								),
							)
						) { ScreenRouteContent(5, data, rowId)(this, it) }
					}
			11 -> {
						// rowId is a provider function, so it is called only when this action runs
						// and the id current at that moment goes into the publications
						// destination.
						var controls: ScreenControls = firstCapture as ScreenControls
						var rowId: () -> String = secondCapture as () -> String
						var title: String = thirdCapture as String
						controls.navController.navigate(MainDestination.Ideas.Detail.Publications(rowId(), title))
					}
			12 -> {
						// An item without a reference opens the breakfast news article by its
						// rowId. An item with a reference tracks an open_pdf event named after the
						// legal disclaimers title. It then opens the PdfView for the reference URL
						// with that title and false as the third argument.
						var item: NewsTopicDetailResponse = firstCapture as NewsTopicDetailResponse
						var controls: ScreenControls = secondCapture as ScreenControls
						var context: Context = thirdCapture as Context
						val navController = controls.navController
						when(val reference = item.reference) {
							null -> {
								navController.navigate(MainDestination.NewsInspiration.BreakfastNews.Article(
									topicId = item.rowId
								))
							}
							else -> {
								val title = context.getString(R.string.title_screen_legal_disclaimers)
								controls.analyticsProvider.trackEvent(
									AnalyticsEvent.OpenPdfEvent(
										"open_pdf",
										parameters = listOf(
											TopicNameParameter(
												value = title
											)
										)
									)
								)
								navController.navigate(SharedDestination.PdfView(
									url = reference,
									title = title,
									false,
								))
							}
						}
					}
			13 -> {
						// Assumes the response has loaded: a state that is not Success throws
						// ClassCastException, and a null reference throws at the !!. The event is
						// tracked before navigating, so it is still recorded when the cast or !!
						// then throws.
						var controls: ScreenControls = firstCapture as ScreenControls
						var title: String = thirdCapture as String
						var responseData: NetworkDataState<*> = secondCapture as NetworkDataState<*>
						controls.analyticsProvider.trackEvent(
							AnalyticsEvent.OpenPdfEvent(
								"open_pdf",
								parameters = listOf(
									TopicNameParameter(
										value = title
									)
								)
							)
						)
						controls.navController.navigate(SharedDestination.PdfView(
							url = ((responseData as NetworkDataState.Success<*>).data as NewsTopicDetailResponse).reference!!,
							title = title,
							false,
						))
					}
			14 -> {
						// Opens the in-app web view at the URL resource the error code gives
						// through urlResId, titled with the legal disclaimer string and with
						// sharing turned off.
						var controls: ScreenControls = firstCapture as ScreenControls
						var resources: BoleroResources = secondCapture as BoleroResources
						var it: BoleroErrorCode = thirdCapture as BoleroErrorCode
						controls.navController.navigate(
							SharedDestination.WebView(
								url = resources.getString(it.urlResId()), resources.getString(
									R.string.legal_disclaimer_title
								),
								allowSharing = false,
							)
						)
					}
			15 -> {
						// Shares the loaded file as a PDF through a chooser titled with title. The
						// Success data must be Parcelable to go in as EXTRA_STREAM, or the cast
						// throws. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a
						// content URI passed that way.
						var ctx: Context = firstCapture as Context
						var title: String = thirdCapture as String
						var file: NetworkDataState<*> = secondCapture as NetworkDataState<*>
						val intent = Intent().apply {
							action = Intent.ACTION_SEND
							putExtra(Intent.EXTRA_STREAM, (file as NetworkDataState.Success<*>).data as Parcelable)
							type = "application/pdf"
							addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
						}
						ctx.startActivity(Intent.createChooser(intent, title))
					}
			16 -> {
						// Resets the filters with true, then turns searchingState off. Next it
						// sets busy to the opposite of isSearching() read right after that change,
						// and clears keyboard focus. Last, it forces an empty query so the search
						// runs again even if the text was already empty.
						var focusManager: FocusManager = firstCapture as FocusManager
						var vm: SearchViewModel = secondCapture as SearchViewModel
						var controls: ScreenControls = thirdCapture as ScreenControls
						vm.filterBuilder.reset(true)
						vm.searchingState.value =
							false
						val searching = vm.isSearching()
						controls.busy.value = !searching
						focusManager.clearFocus()
						vm.onSearchValueChange(TextFieldValue(""), force = true)
					}
			17 -> {
						// The security type comes from the view model's builder and may be null.
						// It is only used as the analytics parameter of the full-screen market
						// selection.
						var controls: ScreenControls = firstCapture as ScreenControls
						var viewModel: SearchFilterViewModel = secondCapture as SearchFilterViewModel
						var builder: SearchFilterDefaultBuilder = thirdCapture as SearchFilterDefaultBuilder
						val securityType = viewModel.builder?.securityType
						controls.dialogController.showSearchFilterFullScreen(
							analyticsScreen = AnalyticsScreen.TrackSearchFilterMarketsScreen(
								"search_filter_markets",
								arrayListOf<ScreenParameters>(SecurityTypeParameter(securityType))
							)
						) {
							MarketSelectionDialogContent(viewModel, builder, controls)
						}
					}
			18 -> {
						// Same dial flow as case 1, except that BoleroResources is built from the
						// captured Context rather than passed in.
						var controls: ScreenControls = firstCapture as ScreenControls
						var vm: ContactViewModel = secondCapture as ContactViewModel
						var ctx: Context = thirdCapture as Context
						controls.analyticsProvider.trackEvent(AnalyticsEvent.CallBoleroEvent())
						val bResources = BoleroResources(context = ctx)
						val number = Uri.parse("tel:${bResources.getString(R.string.app_communication_phoneNumber)}")
						val intent = Intent.createChooser(
							Intent(Intent.ACTION_DIAL, number),
							bResources.getString(R.string.popup_call_android_title)
						)
						ctx.startActivity(intent)
					}
			19 -> {
						// Resets the watchlist and clears its items, then hides the reset
						// confirmation and drops the text selection state by setting it to null.
						var detailViewModel: WatchlistDetailViewModel = firstCapture as WatchlistDetailViewModel
						var showResetConfirm: MutableState<Boolean> = secondCapture as MutableState<Boolean>
						var textFieldSelectionState: MutableState<TextFieldValue?> = thirdCapture as MutableState<TextFieldValue?>
						detailViewModel.resetWatchlist()
						detailViewModel.clearItems()
						showResetConfirm.value =
							false
						textFieldSelectionState.value =
							null
					}
			20 -> {
						// The minimum date is the epoch, timeInMillis 0. When pendingRequest is
						// null, return@apply leaves that Calendar at the current time, so the
						// picker opens on today. onDateChange(viewModel) supplies the selection
						// callback.
						var controls: ScreenControls = firstCapture as ScreenControls
						var title: String = thirdCapture as String
						var viewModel: WatchlistDetailEditViewModel = secondCapture as WatchlistDetailEditViewModel
						controls.dialogController.showDatePicker(
							title = title,
							minDate = Calendar.getInstance().apply { timeInMillis = 0L },
							currentDate = Calendar.getInstance().apply {
								timeInMillis = viewModel.pendingRequest.value ?: return@apply
							},
							onSelected = onDateChange(viewModel)
						)
					}
			21 -> {
						// Runs the dismiss callback first, then opens url through IntentHelper's
						// view intent with the captured Context.
						var onDismiss: () -> Unit = firstCapture as () -> Unit
						var ctx: Context = secondCapture as Context
						var url: String = thirdCapture as String
						onDismiss()
						val intent = IntentHelper.createViewUriIntent(ctx, url)
						ctx.startActivity(intent)
					}
			22 -> {
						// Marks the message as read and passes setInboxReadState a
						// SheetDismissAction that wraps the sheet, built with 0.
						var viewModel: CommunicationViewModel = firstCapture as CommunicationViewModel
						var messageId: String = thirdCapture as String
						var dialogToClose: BoleroComposeSheet = secondCapture as BoleroComposeSheet
						viewModel.setInboxReadState(
							messageId,
							true,
							SheetDismissAction(dialogToClose, 0)
						)
					}
			else -> {
						// Any index not matched above, including negative ones, lands here. It
						// dismisses the sheet before navigating to the become-customer page in the
						// in-app web view, with sharing turned off.
						var dialogController: BoleroComposeSheet = firstCapture as BoleroComposeSheet
						var controls: ScreenControls = secondCapture as ScreenControls
						var ctx: Context = thirdCapture as Context
						dialogController.dismiss()
						controls.navController.navigate(
							SharedDestination.WebView(
								url = ctx.getString(R.string.app_externallink_becomecustomer),
								title = ctx.getString(R.string.title_screen_become_a_customer_b_),
								allowSharing = false,
							)
						)
					}
		}
		return Unit
	}
}

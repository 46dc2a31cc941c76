/*
 * Packs several screen callbacks into one zero-argument function: the four captured values and
 * caseIndex, fixed at construction, decide on each invoke which action runs and how each slot is
 * cast. Case 1 computes and returns chart bounds. The other cases act on the captured state, view
 * models or controls and return Unit. The private extensions at the end give the cases the member
 * names they call. Each slot must hold the type its case casts it to, or invoke throws
 * ClassCastException.
 */
package app.ui.callbacks

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDocument
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.ScreenActionLambda as ControlsStateAction
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.DutchAuctionContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.TransferSelectionSheetContent
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderFormFieldChangeHandler
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.screen.shared.selection.dialog.BoleroDatePickerDialog
import com.elrodor.bolero.util.ext.isSameDay
import java.util.Calendar
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import app.preview.StateUpdateLambda

/**
 * The primary constructor's first argument fills thirdCapture, then firstCapture, secondCapture
 * and fourthCapture; the secondary constructors reorder their arguments to match the casts of
 * their case.
 */
public class ScreenActionLambda(
    private val thirdCapture: Any?,
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val fourthCapture: Any?,
    private val caseIndex: Int
) : () -> Any? {

    /**
     * Builds case 4: viewModel goes to thirdCapture, comment to firstCapture, selectedAccount to
     * secondCapture and amount to fourthCapture.
     */
    public constructor(
        selectedAccount: MutableState<CashAccountExternalResponse.Row?>,
        viewModel: CashAccountTransferViewModel,
        amount: MutableState<TextFieldValue>,
        comment: MutableState<TextFieldValue>
    ) : this(viewModel, comment, selectedAccount, amount, 4)

    /**
     * Index 7 has no branch of its own, so invoke reaches the else case, which reads
     * onItemSelected, item, expanded and focusManager from the slots filled here.
     */
    public constructor(
        onItemSelected: (String) -> Unit,
        item: String,
        focusManager: FocusManager,
        expanded: MutableState<Boolean>
    ) : this(onItemSelected, item, expanded, focusManager, 7)

    /**
     * Generic casts such as MutableState<SortType> are unchecked, so a wrong element type fails
     * only when the value is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch returns from invoke itself; only case 1 returns something other than Unit.
        return when (this.caseIndex) {
            0 -> {
                val viewModel: WatchlistDetailViewModel = thirdCapture as WatchlistDetailViewModel
                val dialog: BoleroComposeSheet = firstCapture as BoleroComposeSheet
                val sortType = secondCapture as MutableState<SortType>
                val sortOrder = fourthCapture as MutableState<SortOrder>
                // The states are read when the action fires, so the latest choices made in the
                // sheet are applied before it is dismissed.
                viewModel.applySortOptions(sortType.value, sortOrder.value)
                dialog.dismiss()
                return Unit
            }

            1 -> {
                val data: ImmutableList<BoleroLineChartEntry<*>> = firstCapture as ImmutableList<BoleroLineChartEntry<*>>
                val values: List<Float> = thirdCapture as List<Float>
                // An empty values list gives +infinity so the data decides; empty data gives 0,
                // which pulls the range down to zero: values [2, 5] with no data gives minY 0, and
                // values [2, 5] with data y [1, 4] gives 1.
                val minY: Float = minOf(
                    values.minOrNull() ?: Float.POSITIVE_INFINITY,
                    data.map { it.y }.minOrNull() ?: 0f
                )
                val fixedMaxY: Float? = secondCapture as Float?
                val maxY: Float = fixedMaxY ?: maxOf(
                    values.maxOrNull() ?: Float.NEGATIVE_INFINITY,
                    data.map { it.y }.maxOrNull() ?: 0f
                )
                // The x range comes from data alone, 0 when data is empty.
                val minX: Float = data.map { it.x }.minOrNull() ?: 0f
                val fixedMaxX: Float? = fourthCapture as Float?
                val maxX: Float = fixedMaxX ?: data.map { it.x }.maxOrNull() ?: 0f
                // The order is minX, minY, maxX, maxY.
                return BoleroChartParams(minX, minY, maxX, maxY)
            }

            2 -> {
                val item: CorporateActionDetailResponse.Data.Option = thirdCapture as CorporateActionDetailResponse.Data.Option
                val controls: ScreenControls = firstCapture as ScreenControls
                val priceLabel: String = secondCapture as String
                val onValueChanged = fourthCapture as (Any?) -> Unit
                // An option without a Dutch auction, or without prices, opens the sheet with an
                // empty price list.
                val prices = item.dutchAuction?.prices ?: emptyList()
                val maxPrice: Double? = item.maxPrice
                controls.dialogController.showSheet(
                    content = composableLambdaInstance(
                        -538142136,
                        true,
                        DutchAuctionContent(
                            priceLabel,
                            prices,
                            maxPrice,
                            item,
                            onValueChanged
                        )
                    )
                )
                return Unit
            }

            3 -> {
                val controls: ScreenControls = thirdCapture as ScreenControls
                val accounts: List<CashAccountExternalResponse.Row> =
                    firstCapture as List<CashAccountExternalResponse.Row>
                val selectedAccount = secondCapture as MutableState<CashAccountExternalResponse.Row?>
                val forceRefreshExternalAccounts = fourthCapture as MutableState<Boolean>
                // This call passes true as the first showSheet argument; case 2 does not.
                // selectedAccount.value is read once as the sheet opens. The two callbacks are
                // built over selectedAccount and over controls with forceRefreshExternalAccounts.
                controls.dialogController.showSheet(
                    true,
                    content = composableLambdaInstance(
                        13954740,
                        true,
                        TransferSelectionSheetContent(
                            accounts,
                            selectedAccount.value,
                            StateUpdateLambda(selectedAccount, 24),
                            ControlsStateAction(controls, forceRefreshExternalAccounts, 2)
                        )
                    )
                )
                return Unit
            }

            4 -> {
                val viewModel: CashAccountTransferViewModel = thirdCapture as CashAccountTransferViewModel
                val comment = firstCapture as MutableState<TextFieldValue>
                val selectedAccount = secondCapture as MutableState<CashAccountExternalResponse.Row?>
                val amount = fourthCapture as MutableState<TextFieldValue>
                // The account is read once; with none selected, no transfer is requested and the
                // action still returns Unit.
                val account: CashAccountExternalResponse.Row? = selectedAccount.value
                if (account != null) {
                    // Amount and comment go to the view model as raw text, unparsed.
                    viewModel.transfer(account, amount.value.text, comment.value.text)
                }
                return Unit
            }

            5 -> {
                val document: HotspotDocument = thirdCapture as HotspotDocument
                val controls: ScreenControls = firstCapture as ScreenControls
                val documentLabel: String = secondCapture as String
                val iwNotation: String = fourthCapture as String
                val navController = controls.navController
                val url = document.url
                // PDF and URL need document.url, and DOCUMENT needs documentId; !! throws
                // NullPointerException when they are null. Any other type navigates nowhere.
                when (document.documentType) {
                    HotspotDocument.DocumentType.PDF -> {
                        // The PDF viewer gets true as its third argument; the web view in the URL
                        // case gets false.
                        navController.navigate(SharedDestination.PdfView(url!!, documentLabel, true))
                    }

                    HotspotDocument.DocumentType.DOCUMENT -> {
                        navController.navigate(
                            MainDestination.Hotspot.Document(iwNotation, documentLabel, document.documentId!!)
                        )
                    }

                    HotspotDocument.DocumentType.URL -> {
                        navController.navigate(SharedDestination.WebView(url!!, documentLabel, false))
                    }

                    else -> {}
                }
                return Unit
            }

            6 -> {
                val orderForm: OrderFormBuilder = thirdCapture as OrderFormBuilder
                val screenControls: ScreenControls = firstCapture as ScreenControls
                val context: Context = secondCapture as Context
                val viewModel: OrderViewModel = fourthCapture as OrderViewModel
                // A null expiry opens the picker on today.
                val expireDate: Long? = orderForm.expireFilled.value as Long?
                val selectedDate: Date = if (expireDate != null) Date(expireDate) else Date()
                val form: OrderFormResponse = orderForm.form
                // Days can be picked up to the last day of next year.
                val lastSelectableDay: Calendar = Calendar.getInstance()
                lastSelectableDay.add(Calendar.YEAR, 1)
                // Setting the month and then day 31 gives 31 December of next year from any day of
                // this year; the time of day stays the current one.
                lastSelectableDay.set(Calendar.MONTH, Calendar.DECEMBER)
                lastSelectableDay.set(Calendar.DAY_OF_MONTH, 31)
                val selectableDays = ArrayList<Calendar>()
                val day: Calendar = Calendar.getInstance()
                // day is created after lastSelectableDay, so on the final date it can be a few
                // milliseconds later and before() is false; isSameDay keeps that last day in
                // range. The loop starts today, so today is selectable when it qualifies.
                while (day.before(lastSelectableDay) || day.isSameDay(lastSelectableDay)) {
                    val dayOfWeek: Int = day.get(Calendar.DAY_OF_WEEK)
                    // Weekends and closing days are left out.
                    if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) {
                        val closingDays = form.listOfClosingDays
                        // For each candidate weekday the closing days are turned back into
                        // Calendars and compared by calendar day, so the time part of their
                        // milliseconds does not matter.
                        val isClosingDay: Boolean = !closingDays.isNullOrEmpty() &&
                            closingDays.map { millis ->
                                val closingDay: Calendar = Calendar.getInstance()
                                closingDay.timeInMillis = millis
                                closingDay
                            }.firstOrNull { day.isSameDay(it) } != null
                        if (!isClosingDay) {
                            // day is mutated on each pass, so a clone is stored; adding day itself
                            // would fill the list with one object left past the range.
                            selectableDays.add(day.clone() as Calendar)
                        }
                    }
                    day.add(Calendar.DAY_OF_MONTH, 1)
                }
                val selectable: List<Calendar> = selectableDays.toList()
                val string: String = context.getString(R.string.global_date)
                // The picker's bounds are the first and last allowed days, not the raw range ends,
                // so a weekend or closing day at either end is already excluded.
                val firstDay: Calendar = selectable.first()
                val lastDay: Calendar = selectable.last()
                // The initial day is the stored expiry or today, and it is not checked against the
                // selectable list.
                val initialDay: Calendar = Calendar.getInstance()
                initialDay.time = selectedDate
                // The handler receives the picked day as a Calendar, because the show extension
                // turns the picker's milliseconds into one.
                val onDateSelected = OrderFormFieldChangeHandler(
                    orderForm,
                    viewModel,
                    4
                )
                // The cast requires context to be a FragmentActivity.
                BoleroDatePickerDialog.show(
                    (context as androidx.fragment.app.FragmentActivity).supportFragmentManager,
                    string,
                    initialDay,
                    selectable,
                    firstDay,
                    lastDay,
                    onDateSelected
                )
                return Unit
            }

            else -> {
                val onItemSelected = thirdCapture as (String) -> Unit
                val item: String = firstCapture as String
                val expanded = secondCapture as MutableState<Boolean>
                val focusManager: FocusManager = fourthCapture as FocusManager
                // The item is reported first; then the dropdown closes and focus is cleared.
                onItemSelected.invoke(item)
                expanded.value = false
                focusManager.clearFocus()
                return Unit
            }
        }
    }
}

// The names the cases above use for members that the classes carry under other names.

private fun WatchlistDetailViewModel.applySortOptions(sortType: SortType, sortOrder: SortOrder) =
    applyWatchlistSortOptions(sortType, sortOrder)

/** The prices a Dutch auction lets the holder choose from. */
private val CorporateActionDetailResponse.Data.Option.DutchAuction.prices: List<Double>?
    get() = options

/** The validity date filled in on the order form, in epoch milliseconds. */
private val OrderFormBuilder.expireFilled get() = amount

/**
 * Closing days are epoch milliseconds; case 6 matches them to candidate days by calendar day.
 */
private val OrderFormResponse.listOfClosingDays: List<Long> get() = closingDays

/** The order form's date picker: the picked day goes to onDateSelected as a Calendar. */
private fun BoleroDatePickerDialog.Companion.show(
    fragmentManager: androidx.fragment.app.FragmentManager,
    title: String,
    initialDay: Calendar,
    selectableDays: List<Calendar>,
    firstDay: Calendar,
    lastDay: Calendar,
    onDateSelected: (Any?) -> Unit,
) = showDatePickerDialog(fragmentManager, title, initialDay, selectableDays, firstDay, lastDay) { millis ->
    onDateSelected(Calendar.getInstance().apply { timeInMillis = millis })
}

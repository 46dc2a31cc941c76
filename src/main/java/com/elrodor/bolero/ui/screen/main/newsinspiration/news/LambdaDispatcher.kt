/*
 * Every call to invoke evaluates exactly one branch, chosen by kind, and returns that branch's
 * value as Any?: Unit for side-effect branches, Boolean for validation checks, Int for counts and
 * page indexes, a fresh MutableState for tab defaults, or a serial descriptor or hash. The
 * instance keeps no state of its own beyond kind and target, so repeated calls re-read the
 * target's current values each time. Each branch casts target to the type it expects, so pairing a
 * kind with a target of another type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotDocumentRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationTab
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.state.MarketDepthUiState
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboBuilder
import com.elrodor.bolero.ui.screen.main.settings.SettingsViewModel
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotTab
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportOrderTypeTab
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditViewModel
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.util.ValidationUtil
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import lambdas.DescriptorBuilderLambda

// Runs one of several small lambda bodies, selected by [kind], against the captured [target].
class LambdaDispatcher(val kind: Int, val target: Any?) : () -> Any? {
    /**
     * The opt-in covers the internal kotlinx.serialization calls used by kinds 15 and 16.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // The when is the function's result, so branches that only act end in an explicit Unit to
        // give the lambda a defined return value.
        return when (kind) {
            0 -> {
                val viewModel = target as NewsViewModel
                // A next page is requested only when the current state is Success and pagination
                // reports more pages, so while a load is pending or after an error no further
                // request starts.
                if (viewModel.newsState.value is NetworkDataState.Success && viewModel.pagination.hasNextPage) {
                    // Pagination is replaced before loadNews is called, so anything loadNews reads
                    // from pagination already holds the incremented page; for example, page 2
                    // becomes Index(3, false, true).
                    viewModel.pagination = PaginationState.Index(viewModel.pagination.page + 1, false, true)
                    viewModel.loadNews()
                }
                Unit
            }

            // Same next-page guard as kind 0, applied to the breakfast news archive state and its
            // own pagination.
            1 -> {
                val viewModel = target as BreakfastNewsArchiveViewModel
                if (viewModel.archiveState.value is NetworkDataState.Success && viewModel.pagination.hasNextPage) {
                    viewModel.pagination = PaginationState.Index(viewModel.pagination.page + 1, false, true)
                    viewModel.loadArchive()
                }
                Unit
            }

            // Yields a Boolean for the current form step: the First step checks its inputs field
            // by field, Second checks only the amount, Overview and Warning always give true, and
            // Error always gives false.
            2 -> {
                val builder = target as OrderFormBuilder
                when (builder.step.value) {
                    is OrderFormStep.First -> {
                        // When validity or a field's entry is null, the field counts as not
                        // required, so an absent validity object lets every optional field pass.
                        val firstTextRequired = builder.validity?.firstText?.isRequired ?: false
                        val secondTextRequired = builder.validity?.secondText?.isRequired ?: false
                        val firstDecimalRequired = builder.validity?.firstDecimal?.isRequired ?: false
                        val secondDecimalRequired = builder.validity?.secondDecimal?.isRequired ?: false
                        val thirdDecimalRequired = builder.validity?.thirdDecimal?.isRequired ?: false
                        val fourthDecimalRequired = builder.validity?.fourthDecimal?.isRequired ?: false
                        val hasFirstText = builder.firstTextValue != null
                        // A required text field passes only when its value is non-null; a
                        // non-required one always passes.
                        val firstTextValid = !firstTextRequired || hasFirstText
                        // A selected option is demanded on every First step, whatever validity
                        // says.
                        val hasSelectedOption = builder.selectedOption != null
                        val hasSecondText = builder.secondTextValue != null
                        val secondTextValid = !secondTextRequired || hasSecondText
                        val firstDecimalText = builder.firstDecimalInput.value.text
                        val firstDecimalParsable = firstDecimalText.isNotEmpty() && firstDecimalText.toDoubleOrNull() != null
                        val firstDecimalValid = !firstDecimalRequired || firstDecimalParsable
                        val secondDecimalParsable = ValidationUtil.isValidNumber(builder.secondDecimalInput.value.text)
                        val secondDecimalValid = !secondDecimalRequired || secondDecimalParsable
                        val thirdDecimalParsable = ValidationUtil.isValidNumber(builder.thirdDecimalInput.value.text)
                        val thirdDecimalValid = !thirdDecimalRequired || thirdDecimalParsable
                        val fourthDecimalParsable = ValidationUtil.isValidNumber(builder.fourthDecimalInput.value.text)
                        val fourthDecimalValid = !fourthDecimalRequired || fourthDecimalParsable
                        // All seven checks must hold, so one failing field makes the whole step
                        // invalid.
                        listOf(
                            firstTextValid,
                            hasSelectedOption,
                            secondTextValid,
                            firstDecimalValid,
                            secondDecimalValid,
                            thirdDecimalValid,
                            fourthDecimalValid,
                        ).all { it }
                    }

                    is OrderFormStep.Second -> {
                        // Unlike the First step, a null validity or null amount entry here makes
                        // the step invalid rather than optional.
                        val amount = builder.validity?.amount
                        if (amount == null) {
                            false
                        } else {
                            val hasAmount = builder.amountInput.value != null
                            // With an amount entry present, a required amount needs a non-null
                            // input, and a non-required amount always passes.
                            !amount.isRequired || hasAmount
                        }
                    }

                    is OrderFormStep.Overview, is OrderFormStep.Warning -> true
                    is OrderFormStep.Error -> false
                }
            }

            3 -> {
                (target as FocusManager).clearFocus()
                Unit
            }

            // The URL comes from the url provider when the document has an id, otherwise from the
            // document's own url; if both paths give null, nothing is navigated.
            4 -> {
                val viewModel = target as OrderKidWarningViewModel
                val document = viewModel.kidDocument
                val documentId = document.documentId
                val url = if (documentId != null) {
                    viewModel.urlProvider.getDocumentUrl(HotspotDocumentRequest(viewModel.iwNotation, documentId))
                } else {
                    document.url
                }
                if (url != null) {
                    val contentType = viewModel.kidDocument.contentType
                    // contains is called with ignoreCase false, so the match is case-sensitive:
                    // "application/pdf" opens the PDF view, but "application/PDF" falls through to
                    // the web view.
                    if (contentType != null && contentType.contains("pdf", false)) {
                        viewModel.controls.navController.navigate(
                            SharedDestination.PdfView(
                                url,
                                viewModel.controls.stringProvider.getString(2131822043),
                                false,
                            ),
                        )
                    } else {
                        viewModel.controls.navController.navigate(
                            SharedDestination.WebView(
                                url,
                                viewModel.controls.stringProvider.getString(2131822043),
                                false,
                            ),
                        )
                    }
                }
                Unit
            }

            // A null dispatcher is skipped by the safe call, so this branch then does nothing and
            // returns Unit.
            5 -> {
                (target as OnBackPressedDispatcher?)?.onBackPressed()
                Unit
            }

            // Counts the ETF filters whose selection is non-null and non-empty; a missing filter,
            // a null selection or an empty selection adds nothing, so three filters with choices
            // give 3.
            6 -> {
                val filter = (target as SearchFilterEtfBuilder).filter
                listOf(
                    filter.firstFilter?.selectedValues(),
                    filter.secondFilter?.selectedValues(),
                    filter.thirdFilter?.selectedValues(),
                    filter.fourthFilter?.selectedValues(),
                    filter.fifthFilter?.selectedValues(),
                    filter.sixthFilter?.selectedValues(),
                    filter.seventhFilter?.selectedValues(),
                    filter.eighthFilter?.selectedValues(),
                    filter.ninthFilter?.selectedValues(),
                    filter.tenthFilter?.selectedValues(),
                    filter.eleventhFilter?.selectedValues(),
                    filter.twelfthFilter?.selectedValues(),
                    filter.thirteenthFilter?.selectedValues(),
                    filter.fourteenthFilter?.selectedValues(),
                ).count { !it.isNullOrEmpty() }
            }

            7 -> {
                // For the default builder only the presence of any selection matters, so the
                // result is always 0 or 1, however many filters are selected.
                if ((target as SearchFilterDefaultBuilder).selectedFilters.isNotEmpty()) 1 else 0
            }

            // Same counting as kind 6, but over six turbo filters, so the result ranges from 0 to
            // 6.
            8 -> {
                val filter = (target as SearchFilterTurboBuilder).filter
                listOf(
                    filter.firstFilter?.selectedValues(),
                    filter.secondFilter?.selectedValues(),
                    filter.thirdFilter?.selectedValues(),
                    filter.fourthFilter?.selectedValues(),
                    filter.fifthFilter?.selectedValues(),
                    filter.sixthFilter?.selectedValues(),
                ).count { !it.isNullOrEmpty() }
            }

            9 -> {
                (target as SettingsViewModel).state.invoke()
            }

            // Each call creates a new MutableState, starting at SHARES when target is null.
            10 -> mutableStateOf(target as PersonalizeHotspotTab? ?: PersonalizeHotspotTab.SHARES)
            11 -> mutableStateOf(target as SupportOrderTypeTab? ?: SupportOrderTypeTab.MARKET)
            // The result is true when the quantity was edited or the amount input changed and
            // validateAmount returns null for it; a null quantity never counts as changed.
            12 -> {
                val viewModel = target as WatchlistDetailEditViewModel
                val quantityChanged = viewModel.quantity.value != null &&
                    viewModel.quantity.value != viewModel.row?.quantity?.value
                // If row is null, the left side is null, so amountChanged is true whenever parsing
                // the input yields a non-null value.
                val amountChanged = viewModel.row?.amount?.value != AmountFormatter.parse(viewModel.amountInput.value.text)
                quantityChanged || (amountChanged && viewModel.validateAmount(viewModel.amountInput.value.text) == null)
            }

            13 -> {
                (target as SnapshotStateList<*>).clear()
                Unit
            }

            // Runs the popup action's click handler and reports true afterwards.
            14 -> {
                (target as BoleroPopupAction).onClick.invoke()
                true
            }

            15 -> {
                val serializer = target as PolymorphicSerializer<*>
                // The descriptor is named "kotlinx.serialization.Polymorphic" with kind OPEN, its
                // body is filled by DescriptorBuilderLambda(20, serializer), and withContext then
                // ties it to the serializer's base class.
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = DescriptorBuilderLambda(20, serializer),
                ).withContext(serializer.baseClass)
            }

            16 -> {
                val descriptor = target as SerialDescriptorImpl
                // The hash combines the descriptor with its type-parameter descriptors, so two
                // descriptors that differ only in type parameters hash differently.
                descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }

            // Like kinds 10 and 11, this gives a fresh state that starts at NEWS when no tab is
            // captured.
            17 -> mutableStateOf(target as NewsInspirationTab? ?: NewsInspirationTab.NEWS)
            18 -> {
                (target as PagerState).currentPage
            }

            else -> {
                // The else branch catches every kind not listed above, so any unexpected kind ends
                // in this MarketDepthUiState cast.
                val state = target as MarketDepthUiState
                // Returns the largest ask or bid quantity across all rows, or null when rows is
                // null or empty; rows (5, 8) and (12, 3) give 12.
                state.rows.value?.maxOfOrNull { row ->
                    maxOf(row.askQuantity.value, row.bidQuantity.value)
                }
            }
        }
    }
}

/*
 * Runs one of 25 small behaviours chosen by kind on the argument p1, using captured as the value
 * the behaviour needs. Each branch casts p1 and captured to the types it expects, so a kind paired
 * with the wrong captured value or argument throws ClassCastException. The branches place a layout
 * child, set accessibility semantics, push input into view-model state, react to signing results,
 * format a chart label and fill kotlinx.serialization descriptors. Most branches return Unit,
 * while kinds 7, 14, 19, 21 and 23 return a value the caller uses. The private extensions at the
 * end give the builder setters, provider refreshes and IPO notation those branches call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas2

import util.ListFactory
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import kotlinx.serialization.InternalSerializationApi
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderUiState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaStamp
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters.EventParameters
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.slider.ext.BoleroSliderHelper
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailViewModel
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxDisposableEffect
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem
import com.elrodor.bolero.util.ext.navigateSafely
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.AbstractJsonTreeEncoder

@OptIn(InternalSerializationApi::class)
class DispatchLambda(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    /**
     * Only 0 to 23 have their own branch, so any other kind, including a negative one, takes the
     * else branch and must be given a ClassSerialDescriptorBuilder and a TripleSerializer.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as Placeable.PlacementScope).let { placeable ->
            val c = captured as Placeable
            // placeRelative is a member of PlacementScope, so it needs the scope as receiver; in a
            // right-to-left layout it mirrors the x position, which is 0 here.
            with(placeable) { c.placeRelative(0, 0) }
            Unit
        }
        1 -> (p1 as SemanticsPropertyReceiver).let { semantics ->
            val value = captured as Float?
            val text = value?.let { AmountFormatter.formatAmount(it, DecimalConfig.Count) }
                ?: ""
            semantics.contentDescription = text
            semantics.traversalIndex = 0f
            Unit
        }
        2 -> (p1 as SemanticsPropertyReceiver).let { semantics ->
            val item = captured as PortfolioPositionsResponse.Row
            // A row without a name is described by an empty string.
            semantics.contentDescription = item.name ?: ""
            Unit
        }
        3 -> (p1 as Boolean).let { loading ->
            val vm = captured as OnboardingUSContractsViewModel
            (vm.isLoading as MutableState<Boolean>).value = loading
            Unit
        }
        4 -> (p1 as SignResult).let { result ->
            val vm = captured as OrderDetailViewModel
            // Only an Ok result carrying request code 15665 acts; any other result or code is
            // ignored.
            if (result is SignResult.Ok && result.requestCode == 15665) {
                val screenControls = vm.controls
                val event = AnalyticsEvent.CancelOpenOrderEvent()
                screenControls.analyticsProvider.logEvent(event)
                val screenControls2 = vm.controls
                // Logging comes before the pop, and the success message is shown after it, so the
                // message appears on the screen the user returns to.
                screenControls2.navController.popBackStack()
                val screenControls3 = vm.controls
                val str = screenControls3.resources.getString(2131822065)
                val msg = BoleroMessage.Success(str)
                screenControls2.messageController.show(msg)
            }
            Unit
        }
        // The whole TextFieldValue is stored, so cursor and selection survive along with the text.
        5 -> (p1 as TextFieldValue).let { value ->
            val vm = captured as OrderBookFilterViewModel
            val filterBuilder = vm.filterBuilder
            filterBuilder.minPriceInput.value = value
            Unit
        }
        6 -> (p1 as GraphPeriod).let { period ->
            (captured as PortfolioEvolutionViewModel).let { vm ->
                vm.fetchGraph(period, true)
                Unit
            }
        }
        7 -> (p1 as String).let { name ->
            val item = captured as HotspotSummaryResponse
            // Unlike most branches this returns the destination, built from the hotspot notation
            // and the given name, so the caller decides how to navigate.
            MainDestination.Hotspot.History(item.iwNotation, name)
        }
        8 -> (p1 as Boolean).let { busy ->
            (captured as IpoDetailViewModel).let { vm ->
                vm.isBusy.value = busy
                Unit
            }
        }
        9 -> (p1 as SignResult).let { result ->
            (captured as IpoOrderViewModel).let { vm ->
                if (result is SignResult.Ok) {
                    val controls = vm.controls
                    val destination = MainDestination.Home(HomeTab.ORDERS.path)
                    controls.navController.navigateSafely(destination)
                    val controls2 = vm.controls
                    val cancellationReason = controls2.resources.getString(2131821738)
                    val controls3 = vm.controls
                    val signSuccess = controls3.resources.getString(2131821737)
                    // Both strings are looked up before the message is built; the message is shown
                    // only after the navigation to the orders tab.
                    val msg = BoleroMessage.Success(signSuccess, cancellationReason)
                    controls2.messageController.show(msg)
                    val controls4 = vm.controls
                    val iwNotation = vm.iwNotation
                    // iwNotation is empty while the order form state is not a Success holding an
                    // IpoOrderUiState, so the event is still logged with an empty value.
                    val parameters = EventParameters.Parameter("order_item", iwNotation)
                    val eventParams = ListFactory.listOf(parameters)
                    val analyticsEvent = AnalyticsEvent.IpoOrderSuccessEvent("ipo_order_success", eventParams)
                    controls4.analyticsProvider.logEvent(analyticsEvent)
                }
                Unit
            }
        }
        10 -> (p1 as SemanticsPropertyReceiver).let { semantics ->
            val ctx = captured as Context
            // The description comes from the context's string resources, so it follows the current
            // locale.
            val str = ctx.getString(2131821964)
            semantics.contentDescription = str
            Unit
        }
        11 -> (p1 as TextFieldValue).let { value ->
            (captured as SearchViewModel).let { vm ->
                vm.onSearchValueChange(value, false)
                Unit
            }
        }
        12 -> (p1 as SemanticsPropertyReceiver).let { semantics ->
            semantics.role = Role.Button
            val item = captured as IdeaStamp?
            val label = item?.stampLabel ?: ""
            semantics.contentDescription = label
            Unit
        }
        13 -> (p1 as ClosedFloatingPointRange<Float>).let { range ->
            (captured as SearchFilterEtfBuilder).let { builder ->
                val pair = with(BoleroSliderHelper) { range.formatRange(DecimalConfig.Count) }
                val first = pair.first
                val second = pair.second
                // The range is stored before the two text inputs, so its value is in place when
                // the inputs change.
                builder.fourthRange.value = range
                val firstLen = first.length
                // The selection is collapsed at the end of the text, so "1.5" of length 3 gives
                // TextRange(3, 3) and the cursor sits after the last character.
                val firstSelection = TextRange(firstLen, firstLen)
                val firstValue = TextFieldValue(first, firstSelection)
                builder.setThirdInput(firstValue)
                val secondLen = second.length
                val secondSelection = TextRange(secondLen, secondLen)
                val secondValue = TextFieldValue(second, secondSelection)
                builder.setFourthInput(secondValue)
                Unit
            }
        }
        14 -> (p1 as DisposableEffectScope).let { scope ->
            (captured as AlertInboxViewModel).let { vm ->
                AlertInboxDisposableEffect(vm)
            }
        }
        15 -> (p1 as Boolean).let { bool ->
            (captured as WatchlistsViewModel).let { vm ->
                if (bool) {
                    vm.watchlistProvider.refresh(true)
                    vm.koerstProvider.refresh(true)
                }
                Unit
            }
        }
        16 -> (p1 as SemanticsPropertyReceiver).let { semantics ->
            val item = captured as TileSelectionItem
            semantics.selected = item.selected
            semantics.role = Role.Button
            Unit
        }
        17 -> (p1 as JsonElement).let { element ->
            (captured as AbstractJsonTreeEncoder).let { encoder ->
                val tag = encoder.currentTag
                encoder.putElement(tag, element)
                Unit
            }
        }
        18 -> (p1 as JsonElement).let { element ->
            (captured as Ref.ObjectRef<Any?>).let { ref ->
                ref.element = element
                Unit
            }
        }
        19 -> (p1 as BoleroLineChartEntry<*>).let { entry ->
            val data = (entry.data as PortfolioEvolutionResponse.Value).sum
            val currency = (captured as NetworkDataState.Success<*>).data as PortfolioEvolutionResponse
            // A currency of "EUR" gives the suffix " EUR"; a null currency gives no suffix at all.
            val suffix = currency.currency?.let { " $it" } ?: ""
            AmountFormatter.formatAmount(data, DecimalConfig.Price, suffix = suffix)
        }
        20 -> (p1 as ClassSerialDescriptorBuilder).let { builder ->
            val serializer = captured as PolymorphicSerializer<*>
            // The name wraps the simpleName of the class reference inside
            // "kotlinx.serialization.Polymorphic<...>".
            val contextualDescriptorName = "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as ClassReference).simpleName + ">"
            // The value slot is contextual, so its real serializer is resolved at run time from
            // the "type" string.
            val contextualDescriptor = buildSerialDescriptor(contextualDescriptorName, SerialKind.CONTEXTUAL)
            // Element order fixes the indexes: "type" is 0 and "value" is 1.
            builder.element("type", StringSerializer.descriptor)
            builder.element("value", contextualDescriptor)
            // The serializer's annotations are copied onto the descriptor so they travel with it.
            builder.annotations = serializer._annotations
            Unit
        }
        21 -> (p1 as Int).let { index ->
            @Suppress("UNCHECKED_CAST")
            val descriptor = captured as SerialDescriptorImpl
            // index must be valid for both f and g, or the lookup throws. The result is the f
            // entry, ": ", then the serialName of the g entry.
            val indexText = descriptor.getElementName(index)
            val descText = descriptor.getElementDescriptor(index).serialName
            "$indexText: $descText"
        }
        // An object serializer adds no elements; only its annotations are carried over.
        22 -> (p1 as ClassSerialDescriptorBuilder).let { builder ->
            (captured as ObjectSerializer<*>).let { serial ->
                builder.annotations = serial._annotations
                Unit
            }
        }
        // Same label format as kind 21 for a plugin-built descriptor: an element named "id" whose
        // descriptor is Int gives "id: kotlin.Int".
        23 -> (p1 as Int).let { index ->
            @Suppress("UNCHECKED_CAST")
            val descriptor = captured as PluginGeneratedSerialDescriptor
            val indexText = descriptor.getElementName(index)
            val descText = descriptor.getElementDescriptor(index).serialName
            "$indexText: $descText"
        }
        else -> (p1 as ClassSerialDescriptorBuilder).let { builder ->
            @Suppress("UNCHECKED_CAST")
            val serializer = captured as TripleSerializer<*, *, *>
            // The three component descriptors take indexes 0, 1 and 2 in this order.
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
            Unit
        }
    }
}

// The ETF performance inputs, set as the range slider moves.
private fun SearchFilterEtfBuilder.setThirdInput(value: TextFieldValue) {
    // Called from kind 13 with the lower bound's text.
    thirdInput = value
}

private fun SearchFilterEtfBuilder.setFourthInput(value: TextFieldValue) {
    // Called from kind 13 with the upper bound's text.
    fourthInput = value
}

// Coming back to the watchlists refreshes the watchlists and the market status.
private fun WatchlistProvider.refresh(force: Boolean) = request(force)

/**
 * Built like the watchlist refresh, but forwards force to requestStatus instead of request.
 */
private fun KoerstProvider.refresh(force: Boolean) = requestStatus(force)

// The notation of the IPO the order form was loaded for, empty before it loaded.
private val IpoOrderViewModel.iwNotation: String
    get() = ((uiState.value as? NetworkDataState.Success<*>)?.data as? IpoOrderUiState)?.ipo?.iwNotation.orEmpty()

package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.hotspot.options.OptionCrossData
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls

// The option cross as the compiled list content builds it: keys and content types per index, and
// the rows of the strikes up to the last price (options) and above it (last price).

/** The key of the strike at an index, from the shared key lambda. */
class HotspotOptionsKey(private val key: (Any?) -> Any?, private val entries: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(entries[index])!!
}

class HotspotOptionsContentType(private val entries: List<*>, private val contentType: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(entries[index])
}

/** Every strike row has the same (null) content type. */
class HotspotOptionsDefaultContentType private constructor() : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? = null

    companion object {
        val INSTANCE = HotspotOptionsDefaultContentType()
    }
}

class HotspotLastPriceKey(private val key: (Any?) -> Any?, private val entries: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(entries[index])!!
}

class HotspotLastPriceContentType(private val entries: List<*>, private val contentType: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(entries[index])
}

class HotspotLastPriceDefaultContentType private constructor() : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? = null

    companion object {
        val INSTANCE = HotspotLastPriceDefaultContentType()
    }
}

/**
 * A strike up to the last price. The strike filter hides a side: "out of the money" hides the
 * call, "in the money" the put (mirrored for the strikes above the price).
 */
class HotspotOptionsItem(
    private val entries: List<*>,
    private val controls: ScreenControls,
    private val iwNotation: String,
    private val viewModel: HotspotOptionsViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = entries[index] as OptionCrossData.Entry?
        val strike = viewModel.filterBuilder.getSelectedStrike()
        HotspotOptionsRow(
            controls,
            iwNotation,
            call = if (strike == OptionStrike.OUT_OF_THE_MONEY) null else entry?.call,
            put = if (strike == OptionStrike.IN_THE_MONEY) null else entry?.put,
            callPutType = viewModel.filterBuilder.expiry.value as CallPutType?,
        )
    }
}

/** A strike above the last price, with the strike filter mirrored. */
class HotspotLastPriceItem(
    private val entries: List<*>,
    private val controls: ScreenControls,
    private val iwNotation: String,
    private val viewModel: HotspotOptionsViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = entries[index] as OptionCrossData.Entry?
        val strike = viewModel.filterBuilder.getSelectedStrike()
        HotspotOptionsRow(
            controls,
            iwNotation,
            call = if (strike == OptionStrike.IN_THE_MONEY) null else entry?.call,
            put = if (strike == OptionStrike.OUT_OF_THE_MONEY) null else entry?.put,
            callPutType = viewModel.filterBuilder.expiry.value as CallPutType?,
        )
    }
}

/** The last price between the two halves of the cross, as list content. */
class HotspotPriceSummaryItem(private val data: NetworkDataState.Success<*>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        with(scope) { HotspotPriceSummaryItem(data) }
    }
}

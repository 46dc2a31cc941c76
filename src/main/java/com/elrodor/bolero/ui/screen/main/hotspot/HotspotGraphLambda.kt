/*
 * Stores the arguments of one of three composable calls so they can be made later. The constructor
 * used fixes caseIndex, and invoke switches on it to call HotspotFullScreenGraph (0), GraphContent
 * (1) or OrderAssetComponent (2). Every constructor writes into the same untyped slots, and invoke
 * casts each slot back to the type its branch expects, so the slot a constructor writes and the
 * slot its branch reads must stay paired. Slots a constructor does not touch stay null.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.orderasset.OrderAssetComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.GraphContent

// The fields are shared by the three variants; what each one holds depends on caseIndex.
internal class HotspotGraphLambda {
    /**
     * Set only by the constructors: 0 for the full-screen graph, 1 for the chart, 2 for the order
     * asset.
     */
    private val caseIndex: Int
    /**
     * The slot names do not describe their contents; onLeft, for example, holds
     * graphHeaderTopOffset in case 0, the chart data in case 1 and dailyPctChange in case 2.
     */
    private var primary: Any? = null
    private var secondary: Any? = null
    private var tertiary: Any? = null
    private var padding: Any? = null
    private var quaternary: Any? = null
    private var onLeft: Any? = null
    private var onRight: Any? = null
    private var onCenter: Any? = null
    private var extra: Any? = null
    /**
     * Written only by the case 0 and case 1 constructors; case 2 leaves it at 0 and never reads
     * it.
     */
    private var graphHeight: Int = 0

    constructor(
        modifier: Modifier,
        label: String,
        subLabel: String,
        lastPrice: () -> Double?,
        currency: String?,
        dailyPctChange: () -> Double?,
        bidPrice: () -> Double?,
        askPrice: () -> Double?,
        onClick: (() -> Unit)?
    ) {
        caseIndex = 2
        this.primary = modifier
        this.secondary = label
        this.tertiary = subLabel
        this.padding = lastPrice
        this.quaternary = currency
        this.onLeft = dailyPctChange
        this.onRight = bidPrice
        this.onCenter = askPrice
        this.extra = onClick
    }

    constructor(
        graph: NetworkDataState.Success<HotspotChartResponse>,
        viewModel: HotspotViewModel,
        windowSizeClass: WindowSizeClass,
        graphState: GraphState,
        graphPadding: () -> Dp,
        graphHeight: Int,
        stockMarket: HotspotChartResponse.StockMarket?,
        widthCallback: (Int) -> Unit,
        selectionOffsetXCallback: (Float?) -> Unit,
        onSelectionChanged: (Int) -> Unit
    ) {
        caseIndex = 1
        this.onLeft = graph
        this.onCenter = viewModel
        this.onRight = windowSizeClass
        this.primary = graphState
        this.padding = graphPadding
        this.graphHeight = graphHeight
        this.extra = stockMarket
        this.tertiary = widthCallback
        this.quaternary = selectionOffsetXCallback
        this.secondary = onSelectionChanged
    }

    constructor(
        graphHeaderPercentage: () -> Float,
        graphState: GraphState,
        onGraphStateChanged: (GraphState) -> Unit,
        graphHeaderTopOffset: () -> Float,
        viewModel: HotspotViewModel,
        controls: ScreenControls,
        graphHeight: Int,
        graphSelection: () -> Int,
        onGraphSelectionChanged: (Int) -> Unit,
        iwNotation: String
    ) {
        caseIndex = 0
        this.padding = graphHeaderPercentage
        this.primary = graphState
        this.tertiary = onGraphStateChanged
        this.onLeft = graphHeaderTopOffset
        this.onCenter = viewModel
        this.extra = controls
        this.graphHeight = graphHeight
        this.onRight = graphSelection
        this.quaternary = onGraphSelectionChanged
        this.secondary = iwNotation
    }

    @Composable
    operator fun invoke() {
        // Only 0, 1 and 2 are ever set, so the else branch serves case 2; in it the modifier,
        // currency and onClick are passed by position and must stay OrderAssetComponent's first,
        // fifth and ninth parameters.
        when (caseIndex) {
            // Casts to function types are unchecked at runtime because of erasure, so a lambda of
            // the wrong shape fails only when it is called, while casting a null slot to a
            // non-null type fails here. graphHeight goes by position as the seventh parameter.
            0 -> HotspotFullScreenGraph(
                graphHeaderPercentage = padding as () -> Float,
                graphState = primary as GraphState,
                onGraphStateChanged = tertiary as (GraphState) -> Unit,
                graphHeaderTopOffset = onLeft as () -> Float,
                viewModel = onCenter as HotspotViewModel,
                controls = extra as ScreenControls,
                graphHeight,
                graphSelection = onRight as () -> Int,
                onGraphSelectionChanged = quaternary as (Int) -> Unit,
                iwNotation = secondary as String
            )

            // graphHeight and the stock-market slot are passed by position, so they must stay
            // GraphContent's sixth and seventh parameters; Kotlin allows positional arguments
            // after named ones only in their own positions.
            1 -> GraphContent(
                graph = onLeft as NetworkDataState.Success<HotspotChartResponse>,
                viewModel = onCenter as HotspotViewModel,
                windowSizeClass = onRight as WindowSizeClass,
                graphState = primary as GraphState,
                graphPadding = padding as () -> Dp,
                graphHeight,
                extra as HotspotChartResponse.StockMarket?,
                widthCallback = tertiary as (Int) -> Unit,
                selectionOffsetXCallback = quaternary as (Float?) -> Unit,
                onSelectionChanged = secondary as (Int) -> Unit
            )

            else -> OrderAssetComponent(
                primary as Modifier,
                label = secondary as String,
                subLabel = tertiary as String,
                lastPrice = padding as () -> Double?,
                quaternary as String?,
                dailyPctChange = onLeft as () -> Double?,
                bidPrice = onRight as () -> Double?,
                askPrice = onCenter as () -> Double?,
                extra as (() -> Unit)?,
            )
        }
    }
}

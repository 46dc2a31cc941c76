package com.elrodor.bolero.ui.screen.main.hotspot

/**
 * How the security screen's header shows the price chart: in its default size, collapsed,
 * expanded, or as the graph with price and change.
 */
enum class GraphState {
    DEFAULT,
    COLLAPSED,
    EXPANDED,
    GRAPH,
}

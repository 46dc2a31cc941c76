/*
 * Wraps one GraphState and returns that same instance on every call.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

class GraphStateProvider(
    private val graphState: GraphState,
) : () -> GraphState {
    override fun invoke(): GraphState {
        return graphState
    }
}

/*
 * A no-argument click action that passes its captured search row to the callback.
 */
package app.ui.results

import com.elrodor.bolero.data.model.responses.search.SearchResponse

internal class SearchRowClickAction(
    private val onClicked: (SearchResponse.Row) -> Unit,
    private val data: SearchResponse.Row,
) : () -> Unit {
    override fun invoke() {
        onClicked(data)
    }
}

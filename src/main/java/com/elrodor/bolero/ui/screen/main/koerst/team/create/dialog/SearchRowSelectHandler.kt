package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

/** Passes the captured row to the selection callback and dismisses the sheet. */
class SearchRowSelectHandler(
    val onRowSelected: (SearchResponse.Row) -> Unit,
    val row: SearchResponse.Row,
    val sheet: BoleroComposeSheet,
) : (SearchResponse.Row) -> Unit {
    /**
     * The argument is ignored and the captured row is always passed on. The callback runs before
     * the sheet is dismissed.
     */
    override fun invoke(it: SearchResponse.Row) {
        onRowSelected(row)
        sheet.dismiss()
    }
}

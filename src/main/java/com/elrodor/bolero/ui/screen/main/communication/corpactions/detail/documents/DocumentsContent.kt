/*
 * Composable lambda object that lays out the documents body as a full-size LazyColumn inside the
 * scaffold padding. The list's items come from a CorporateActionDetailListHandler built from the
 * view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailListHandler
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel

class DocumentsContent(
    private val viewModel: CorporateActionDetailViewModel
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentPadding = PaddingValues(vertical = 16.dp),
            content = CorporateActionDetailListHandler(viewModel, 2)
        )
    }
}

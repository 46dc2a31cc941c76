/*
 * Holds the accounts list from a streaming response, with its fields wrapped in Compose State so
 * that readers recompose when the update handler writes new values. The file-level serializers let
 * kotlinx.serialization encode the State and ImmutableList types. Each Row is a RowItem keyed by
 * rowId, which the update handler matches to apply per-row deltas.
 */
@file:UseSerializers(StateSerializer::class, ImmutableListSerializer::class)

package com.elrodor.bolero.data.model.responses.accounts

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class AccountsResponse(
    val rows: State<ImmutableList<Row>>,
) {

    @Serializable
    data class Row(
        @JvmField val rowId: String,
        val name: String,
        val permissions: State<Map<String, String>>,
        val contracts: State<Map<String, String>>,
        val isInvestmentClub: State<Boolean?> = mutableStateOf(false),
        @JvmField val person: State<String?> = mutableStateOf(null),

        val defaultCurrency: State<String?> = mutableStateOf(null),
        val availableAmount: State<Double?> = mutableStateOf(null),
    ) : RowItem {
        /** The account's id for Java callers ([rowId] is a plain field). */
        fun getRowId(): String = rowId

        /**
         * Returns only rowId, so two rows with the same id give the same content whatever their
         * other fields hold.
         */
        override fun getContent(): String {
            return rowId
        }

    }

}

/*
 * Models a streamed yield table: rows is a Compose State holding an immutable list of years, each
 * with labelled numeric returns, serialized through custom State and list serializers.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

@Serializable
data class HotspotYieldResponse(
    val rows: @Serializable(with = StateSerializer::class) State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Year>?> =
        mutableStateOf(null, neverEqualPolicy())
) {
    @Serializable
    data class Year(
        val rowId: String,
        val returns: @Serializable(with = ImmutableListSerializer::class) ImmutableList<Return> =
            emptyList<Return>().toImmutableList()
    ) : RowItem {
        /**
         * RowItem content is the rowId.
         */
        override fun getContent(): String = rowId

        @Serializable
        data class Return(
            val label: String,
            val value: Double,
        )
    }
}

package com.elrodor.bolero.ui.screen.main.communication.corpactions.state

import androidx.compose.runtime.mutableStateOf

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.state.NetworkDataState

class CorporateActionState {
    /**
     * Active events use Int.MAX_VALUE as their limit, while past events are capped at 10.
     */
    val active: GroupState = GroupState(
        statusGroup = CorporateActionStatusGroup.ACTIVE_EVENTS,
        limit = Int.MAX_VALUE
    )
    val past: GroupState = GroupState(
        statusGroup = CorporateActionStatusGroup.PAST_EVENTS,
        limit = 10
    )

    /**
     * Two states are equal when both groups match on status group and limit; expansion, refresh
     * and loaded data play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorporateActionState) return false
        if (active != other.active) return false
        return past == other.past
    }

    override fun hashCode(): Int = active.hashCode() * 31 + past.hashCode()

    override fun toString(): String = "CorporateActionState(active=$active, past=$past)"

    // Equality, hash code and string form only cover the status group and the limit.
    data class GroupState(private val statusGroup: CorporateActionStatusGroup, val limit: Int) {
        val isExpanded = mutableStateOf(false)
        val isRefreshing = mutableStateOf(false)

        /**
         * The data starts as Loading until setDataState is called.
         */
        private val dataState = mutableStateOf<NetworkDataState>(NetworkDataState.Loading)

        fun getDataState(): NetworkDataState = dataState.value
        fun setDataState(state: NetworkDataState) {
            dataState.value = state
        }

        fun getStatusGroup(): CorporateActionStatusGroup = statusGroup
    }
}

/*
 * Holds the corporate actions screen state as two groups: active events with no practical limit,
 * and past events capped at 10. Each group carries Compose observable state for expansion, refresh
 * and loaded items. A group's equality ignores that mutable state, so two instances compare equal
 * whenever their groups' status and limit match.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.state

import androidx.compose.runtime.mutableStateOf

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.state.NetworkDataState

class CorporateActionState {
    val active: GroupState = GroupState(
        statusGroup = CorporateActionStatusGroup.ACTIVE_EVENTS,
        limit = Int.MAX_VALUE
    )
    val past: GroupState = GroupState(
        statusGroup = CorporateActionStatusGroup.PAST_EVENTS,
        limit = 10
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorporateActionState) return false
        if (active != other.active) return false
        return past == other.past
    }

    /**
     * Combines the two group hashes with the usual factor of 31, matching the fields that equals
     * compares.
     */
    override fun hashCode(): Int = active.hashCode() * 31 + past.hashCode()

    override fun toString(): String = "CorporateActionState(active=$active, past=$past)"

    // Equality, hash code and string form only cover the status group and the limit.
    data class GroupState(@JvmField val statusGroup: CorporateActionStatusGroup, val limit: Int) {
        val isExpanded = mutableStateOf(false)
        val isRefreshing = mutableStateOf(false)

        /**
         * Starts as Loading, so a group shows its loader until a data state is written.
         */
        private val dataStateHolder = mutableStateOf<NetworkDataState<List<CorporateActionResponse.Item>>>(NetworkDataState.Loading)

        /** The same value as getDataState/setDataState, for Kotlin callers. */
        var dataState: NetworkDataState<List<CorporateActionResponse.Item>>
            /**
             * The JvmName renames stop these accessors from clashing on the JVM with the explicit
             * getDataState and setDataState below.
             */
            @JvmName("readDataState") get() = dataStateHolder.value
            @JvmName("writeDataState") set(value) { dataStateHolder.value = value }

        fun getDataState(): NetworkDataState<List<CorporateActionResponse.Item>> = dataStateHolder.value
        fun setDataState(state: NetworkDataState<List<CorporateActionResponse.Item>>) {
            dataStateHolder.value = state
        }

        fun getStatusGroup(): CorporateActionStatusGroup = statusGroup
    }
}

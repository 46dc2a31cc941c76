/*
 * Holds an announcements page, made of a count and its rows, inside Compose State holders, so
 * composables that read total or rows recompose when those states change; both fields go through
 * the custom serializers named in their annotations.
 */
package com.elrodor.bolero.data.model.responses.alerts

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.Serializable

/**
 * The defaults give a zero total and an empty persistent list, so an instance can be built before
 * any data arrives.
 */
@Serializable
data class PrivateServiceAnnouncementsResponse(
    @Serializable(with = StateSerializer::class)
    val total: State<Int> = mutableStateOf(0),
    @Serializable(with = StateSerializer::class)
    @JvmField val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Announcement>> = mutableStateOf(
        emptyList<Announcement>().toPersistentList(),
    ),
)

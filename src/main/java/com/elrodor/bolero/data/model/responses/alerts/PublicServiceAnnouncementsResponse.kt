/*
 * Plain, immutable form of an announcements page: a total count and its rows.
 */
package com.elrodor.bolero.data.model.responses.alerts

import kotlinx.serialization.Serializable

@Serializable
class PublicServiceAnnouncementsResponse(
    val total: Int,
    val rows: List<Announcement>,
)

package com.elrodor.bolero.data.model.responses.alerts

/**
 * The kind of a service announcement; code is the type the backend sends. The first entry is
 * shown as an error (see Announcement.toMessage).
 */
enum class AnnouncementType(val code: String) {
    ERROR("ERROR"),
    INFORMATIONAL("INFORMATIONAL"),
}

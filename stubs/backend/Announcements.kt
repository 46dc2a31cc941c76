// Stand-in for the broker's backend (not available here): the service announcements of a client account, stream
// {acct}/serviceAnnouncements/subscribe (PrivateServiceAnnouncementsResponse: total, rows of rowId, message, type
// ERROR or INFORMATIONAL). Computed from table "announcements": those of the account and those without one (for all).
package backend

fun announcementService(backend: BackendServer) = with(backend) {
    streams.add("{acct}/serviceAnnouncements/subscribe") { call ->
        val account = call.clientAccount()
        val rows = call.state.all("announcements") { it.str("clientAccount") == null || it.str("clientAccount") == account.str("id") }
            .map { jsonOf("rowId" to it.str("id"), "message" to it.str("message"), "type" to it.str("type")) }
        jsonOf("total" to rows.size, "rows" to rows)
    }
}

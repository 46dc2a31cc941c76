// Stand-in for the broker's backend (not available here): the client's notification and newsletter settings.
// Calls accounts/{acct}/settings/confirmation (GET, PUT: which trade and alert confirmations go by e-mail or SMS,
// with the user's e-mail address and mobile number) and profile/subscription/settings (GET, POST: the newsletters
// of the table newsletters with the user's choices, the address they go to and the group-wide consent). Choices
// are kept in the user's row of the table preferences.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private val confirmationFlags = listOf("smsTrade", "smsAlerts", "emailTrade", "emailAlerts")

private fun Call.user(): JsonObject {
    val userId = requireSession().userId
    return state.find("users") { it.str("userId") == userId } ?: throw BackendError.notFound("User $userId not found.")
}

/** The user's preferences row, created empty on first use. */
private fun Call.preferences(user: JsonObject): JsonObject =
    state.find("preferences") { it.str("userId") == user.str("userId") }
        ?: state.insert("preferences", jsonOf("userId" to user.str("userId")))

private fun Call.changePreferences(user: JsonObject, change: (JsonObject) -> JsonObject) {
    preferences(user)
    state.update("preferences", { it.str("userId") == user.str("userId") }, change)
}

/** The confirmation settings of one account: the user's contact data and the four flags (false until set). */
private fun Call.confirmationSettings(user: JsonObject, account: JsonObject): JsonObject {
    val flags = ((preferences(user)["notifications"] as? JsonObject)?.get(account.str("id")) as? JsonObject)
    return jsonOf(
        "gsmNumber" to user.str("phone"),
        "emailAddress" to user.str("email"),
        *confirmationFlags.map { it to (flags?.bool(it) ?: false) }.toTypedArray(),
    )
}

/** The newsletter settings: every newsletter of the table with the user's choice (not subscribed until chosen). */
private fun Call.newsletterSettings(user: JsonObject): JsonObject {
    val preferences = preferences(user)
    val chosen = preferences["newsletters"] as? JsonObject
    val rows = state.all("newsletters").map { newsletter ->
        val id = newsletter.str("id")
        jsonOf(
            "id" to id, "name" to newsletter.str("name"), "subCategory" to newsletter.str("subCategory"),
            "category" to newsletter.str("category"), "subscriptionId" to "${user.str("userId")}-$id",
            "subscribed" to (id?.let { chosen?.bool(it) } ?: false), "description" to newsletter.str("description"),
        )
    }
    return jsonOf(
        "email" to (preferences.str("newsletterEmail") ?: user.str("email")),
        "subscriptions" to JsonArray(rows),
        "groupWideConsentValue" to preferences.str("groupWideConsent"),
    )
}

fun settingsService(backend: BackendServer) = with(backend) {
    routes.get("accounts/{acct}/settings/confirmation") { call ->
        val account = call.clientAccount()
        Reply.json(call.confirmationSettings(call.user(), account))
    }

    // The whole settings object comes back; the flags are stored, the contact data is not changed here.
    routes.put("accounts/{acct}/settings/confirmation") { call ->
        val account = call.clientAccount()
        val user = call.user()
        val body = call.body()
        val flags = confirmationFlags.associateWith { key ->
            if (key !in body) throw BackendError.badRequest("$key missing.")
            body.bool(key) ?: false
        }
        call.changePreferences(user) { row ->
            val all = (row["notifications"] as? JsonObject) ?: JsonObject(emptyMap())
            row.with("notifications" to all.with(account.str("id").orEmpty() to flags))
        }
        Reply.json(call.confirmationSettings(user, account))
    }

    routes.get("profile/subscription/settings") { call ->
        Reply.json(call.newsletterSettings(call.user()))
    }

    // Each listed newsletter's choice is stored, and the address and the group-wide consent when given; unknown newsletters are refused.
    routes.post("profile/subscription/settings") { call ->
        val user = call.user()
        val body = call.body()
        val known = call.state.all("newsletters").mapNotNull { it.str("id") }.toSet()
        val choices = (body["subscriptions"] as? JsonArray).orEmpty().map { element ->
            val row = element as? JsonObject ?: throw BackendError.badRequest("A subscription must be an object.")
            val id = row.str("id")?.takeIf { it in known } ?: throw BackendError.badRequest("Unknown newsletter ${row.str("id")}.")
            id to (row.bool("subscribed") ?: false)
        }
        val email = body.str("email")?.trim()
        if (email != null && email.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            throw BackendError.badRequest("Bad e-mail address.")
        }
        call.changePreferences(user) { row ->
            val current = (row["newsletters"] as? JsonObject) ?: JsonObject(emptyMap())
            var changed = row.with("newsletters" to current.with(*choices.toTypedArray()))
            if (!email.isNullOrEmpty()) changed = changed.with("newsletterEmail" to email)
            body.str("groupWideConsentValue")?.let { changed = changed.with("groupWideConsent" to it) }
            changed
        }
        Reply.json(call.newsletterSettings(user))
    }
}

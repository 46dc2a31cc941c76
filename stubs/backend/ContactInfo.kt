// Stand-in for the broker's backend (not available here): the client's contact info. Calls (account-service module)
// profile/{acct}/settings-account (GET: the user's e-mail address, phone numbers and postal address, each with
// whether it may be changed; POST: a changed copy, only registered (table registrations, type CONTACT_INFO) and
// answered with its registrationId, carried out by applyContactInfoRegistration once signed) and
// profile/{acct}/master (whether the user is the account's first holder). Computed from the tables users and
// clientAccounts. Phone numbers are kept as +32..., the app shows and sends them as 0032...
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private fun appNumber(number: String?): String? = number?.let { if (it.startsWith("+")) "00" + it.drop(1) else it }

private fun storedNumber(number: String?): String? =
    number?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() && it != "0032" }?.let { if (it.startsWith("00")) "+" + it.drop(2) else it }

private fun contactInfo(user: JsonObject): JsonObject {
    fun phone(number: String?, type: String, subType: String?) = jsonOf(
        "impacted" to false, "updateable" to true, "value" to appNumber(number), "oldValue" to null, "type" to type, "subType" to subType,
    )
    return jsonOf(
        "email" to jsonOf("impacted" to false, "updateable" to true, "value" to user.str("email"), "oldValue" to null),
        "phoneNumbers" to listOf(phone(user.str("homePhone"), "PHON", "HOME"), phone(user.str("phone"), "MOBI", null)),
        "address" to jsonOf("impacted" to false, "updateable" to true, "value" to user["address"], "oldValue" to null),
    )
}

private fun Call.sessionUser(): JsonObject {
    val userId = requireSession().userId
    return state.find("users") { it.str("userId") == userId } ?: throw BackendError.notFound("User $userId not found.")
}

/**
 * Carries out a signed CONTACT_INFO registration: the e-mail address, the home and mobile numbers and the postal
 * address it carries (each only where given) become the user's.
 */
fun applyContactInfoRegistration(state: BackendState, registration: JsonObject) {
    if (registration.str("status") != "TO_SIGN") throw BackendError.badRequest("This registration was already handled.")
    val profile = registration["profile"] as? JsonObject ?: throw BackendError.badRequest("Nothing to change.")
    val changes = mutableListOf<Pair<String, Any?>>()
    (profile["email"] as? JsonObject)?.str("value")?.let { changes += "email" to it }
    (profile["phoneNumbers"] as? JsonArray)?.mapNotNull { it as? JsonObject }?.forEach { number ->
        val key = when {
            number.str("type") == "MOBI" -> "phone"
            number.str("type") == "PHON" && number.str("subType") == "HOME" -> "homePhone"
            else -> null
        }
        if (key != null && number.containsKey("value")) changes += key to storedNumber(number.str("value"))
    }
    ((profile["address"] as? JsonObject)?.get("value") as? JsonObject)?.let { changes += "address" to it }
    state.update("users", { it.str("userId") == registration.str("userId") }) { it.with(*changes.toTypedArray()) }
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
}

fun contactInfoService(backend: BackendServer) = with(backend) {
    val m = Modules.ACCOUNT
    registrationAppliers["CONTACT_INFO"] = ::applyContactInfoRegistration

    routes.get(m + "profile/{acct}/settings-account") { call ->
        call.clientAccount()
        Reply.json(contactInfo(call.sessionUser()))
    }

    routes.get(m + "profile/{acct}/master") { call ->
        val account = call.clientAccount()
        Reply.json("psnMaster" to (account.strings("holders").firstOrNull() == call.requireSession().userId))
    }

    // A new e-mail address must look like one; numbers may be emptied. Nothing changes before it is signed.
    routes.post(m + "profile/{acct}/settings-account") { call ->
        val account = call.clientAccount()
        val body = call.body()
        (body["email"] as? JsonObject)?.str("value")?.let { email ->
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw BackendError.badRequest("Bad e-mail address.")
        }
        val id = "7" + call.state.nextId("reg").substringAfterLast('-').padStart(6, '0')
        call.state.insert("registrations", jsonOf(
            "registrationId" to id, "type" to "CONTACT_INFO", "action" to "contactInfo", "clientAccount" to account.str("id"),
            "userId" to call.requireSession().userId, "status" to "TO_SIGN", "createdAt" to call.state.now(), "profile" to body,
        ))
        Reply.json("registrationId" to id)
    }
}

// Stand-in for the broker's backend (not available here): a client account's cash-account settings. Calls
// profile/{acct}/{cashAccountId}/settings (GET: the dividend currency and choice with their possible values, and the
// linked external accounts; POST: a changed copy, only registered (table registrations, type PROFILE) and answered
// with its registrationId, carried out by applyProfileRegistration once signed). Computed from the tables
// clientAccounts (dividendCurrency "0001"/"9999", dividendChoice "CASH"/"SECU") and externalAccounts.
package backend

import java.math.BigInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private val dividendCurrencies = listOf("0001" to "The account's default currency", "9999" to "The currency of the security")
private val dividendChoices = listOf("CASH" to "Cash", "SECU" to "Securities")

private fun setting(value: String?, possible: List<Pair<String, String>>) = jsonOf(
    "impacted" to false, "updateable" to true, "value" to value, "oldValue" to null,
    "possibleValues" to possible.map { (id, text) -> mapOf("registrationId" to id, "description" to text) },
)

/** A Belgian IBAN: BE, 14 digits, and the ISO 7064 mod-97 check. */
private fun validIban(iban: String): Boolean {
    if (!Regex("BE[0-9]{14}").matches(iban)) return false
    val moved = iban.drop(4) + iban.take(4)
    val digits = moved.map { if (it.isLetter()) (it - 'A' + 10).toString() else it.toString() }.joinToString("")
    return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
}

private fun cashSettings(state: BackendState, account: JsonObject) = jsonOf(
    "dividendCurrency" to setting(account.str("dividendCurrency") ?: "0001", dividendCurrencies),
    "dividendCaop" to setting(account.str("dividendChoice") ?: "CASH", dividendChoices),
    "externalCashAccounts" to state.all("externalAccounts") { it.str("clientAccount") == account.str("id") }.map {
        jsonOf("impacted" to false, "updateable" to true, "value" to it.str("iban"), "oldValue" to null)
    },
)

/**
 * Carries out a signed PROFILE registration: the dividend currency and choice it names become the account's, and its
 * external accounts replace the linked ones in order (an empty one unlinks that account).
 */
fun applyProfileRegistration(state: BackendState, registration: JsonObject) {
    if (registration.str("status") != "TO_SIGN") throw BackendError.badRequest("This registration was already handled.")
    val accountId = registration.str("clientAccount")
    val settings = registration["settings"] as? JsonObject ?: throw BackendError.badRequest("Nothing to change.")
    val currency = (settings["dividendCurrency"] as? JsonObject)?.str("value")
    val choice = (settings["dividendCaop"] as? JsonObject)?.str("value")
    state.update("clientAccounts", { it.str("id") == accountId }) { account ->
        account.with(*listOfNotNull(currency?.let { "dividendCurrency" to it }, choice?.let { "dividendChoice" to it }).toTypedArray())
    }
    val linked = state.all("externalAccounts") { it.str("clientAccount") == accountId }
    (settings["externalCashAccounts"] as? JsonArray)?.mapNotNull { (it as? JsonObject)?.str("value") }?.forEachIndexed { index, iban ->
        val row = linked.getOrNull(index) ?: return@forEachIndexed
        if (iban.isEmpty()) state.remove("externalAccounts") { it === row }
        else state.update("externalAccounts", { it === row }) { it.with("iban" to iban) }
    }
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
}

fun profileSettingsService(backend: BackendServer) = with(backend) {
    registrationAppliers["PROFILE"] = ::applyProfileRegistration

    routes.get("profile/{acct}/{cashAccountId}/settings") { call ->
        Reply.json(cashSettings(call.state, call.clientAccount()))
    }

    // Known values and valid IBANs only; nothing changes before it is signed.
    routes.post("profile/{acct}/{cashAccountId}/settings") { call ->
        val account = call.clientAccount()
        val body = call.body()
        (body["dividendCurrency"] as? JsonObject)?.str("value")?.let { value ->
            if (dividendCurrencies.none { it.first == value }) throw BackendError.badRequest("Unknown dividend currency $value.")
        }
        (body["dividendCaop"] as? JsonObject)?.str("value")?.let { value ->
            if (dividendChoices.none { it.first == value }) throw BackendError.badRequest("Unknown dividend choice $value.")
        }
        (body["externalCashAccounts"] as? JsonArray)?.mapNotNull { (it as? JsonObject)?.str("value") }?.forEach { iban ->
            if (iban.isNotEmpty() && !validIban(iban)) throw BackendError.badRequest("Invalid IBAN $iban.")
        }
        val id = "7" + call.state.nextId("reg").substringAfterLast('-').padStart(6, '0')
        call.state.insert("registrations", jsonOf(
            "registrationId" to id, "type" to "PROFILE", "action" to "cashAccountSettings", "clientAccount" to account.str("id"),
            "userId" to call.requireSession().userId, "status" to "TO_SIGN", "createdAt" to call.state.now(), "settings" to body,
        ))
        Reply.json("registrationId" to id)
    }
}

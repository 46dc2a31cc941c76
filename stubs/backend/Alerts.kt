// Stand-in for the broker's backend (not available here): the price alerts and events of a client account (normal
// service). Stream {acct}/alerts/subscribe (AlertsResponse); GET {acct}/alerts/form (query iwNotation: the operands,
// operators and channels of the alert form, AlertFormResponse), POST {acct}/alerts (one alert per iwNotation,
// CreateAlertResponse), DELETE {acct}/alerts/{alertId} and {acct}/alerts (query onlyInactive); GET {acct}/events
// (AlertNotificationsResponse) and POST {acct}/events/read (body eventIds; none = all). Computed from the tables
// alerts, instruments, users, preferences and events. Seeded alerts of type PRICE_ABOVE/PRICE_BELOW read as
// operand lastPrice with operator greater/smaller.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** The operands of the alert form and the operators each allows (AlertOperation's uris). */
private val alertOperands = linkedMapOf(
    "lastPrice" to listOf("greater", "smaller", "greaterPct", "smallerPct"),
    "dailyChangePct" to listOf("greater", "smaller"),
    "weeklyChangePct" to listOf("greater", "smaller"),
    "volume" to listOf("greater"),
)

private fun JsonObject.operand() = str("operand") ?: if (str("type")?.startsWith("PRICE_") == true) "lastPrice" else null

private fun JsonObject.operator() = str("operator") ?: when (str("type")) {
    "PRICE_ABOVE" -> "greater"
    "PRICE_BELOW" -> "smaller"
    else -> null
}

private fun JsonObject.channels() = if (this["channels"] is JsonArray) strings("channels") else listOf("PUSH")

/** One alert as a row of the stream (AlertsResponse.Alert). */
private fun BackendState.alertRow(alert: JsonObject): JsonObject {
    val iw = alert.str("iwNotation")
    val instrument = find("instruments") { it.str("iwNotation") == iw }
    val price = instrument?.double("price") ?: 0.0
    val previous = instrument?.double("previousClose") ?: price
    val active = alert.bool("active") == true
    return jsonOf(
        "rowId" to alert.str("id"), "alertId" to alert.str("id"), "status" to if (active) "ACTIVE" else "INACTIVE", "active" to active,
        "expirationTimestamp" to alert.long("expirationTimestamp"), "comment" to alert.str("comment"),
        "currency" to instrument?.str("currency"), "dailyChange" to round2(price - previous),
        "dailyChangePct" to if (previous == 0.0) 0.0 else round2((price - previous) / previous * 100),
        "initialPrice" to (alert.double("initialPrice") ?: price), "lastPrice" to price, "iwNotation" to iw,
        "offline" to (instrument == null), "operand" to alert.operand(), "operator" to alert.operator(),
        "securityName" to (instrument?.str("name") ?: iw), "securityType" to instrument?.str("type"),
        "triggerValue" to (alert.double("triggerValue") ?: alert.double("value")), "triggerValueCurrency" to instrument?.str("currency"),
        "channels" to alert.channels(), "failureMessages" to emptyList<String>(),
    )
}

private val okText = Reply.json(kotlinx.serialization.json.JsonPrimitive("OK"))

fun alertService(backend: BackendServer) = with(backend) {

    streams.add("{acct}/alerts/subscribe") { call ->
        val account = call.clientAccount()
        jsonOf("rows" to call.state.all("alerts") { it.str("clientAccount") == account.str("id") }.map { call.state.alertRow(it) })
    }

    routes.get("{acct}/alerts/form") { call ->
        val account = call.clientAccount()
        val iw = call.query["iwNotation"]
        val instrument = call.state.find("instruments") { it.str("iwNotation") == iw } ?: throw BackendError.notFound("Unknown instrument $iw.")
        val user = call.state.find("users") { it.str("userId") == call.requireSession().userId }
        val confirmations = call.state.find("preferences") { it.str("userId") == user?.str("userId") }
            ?.let { ((it["confirmations"] as? JsonObject)?.get(account.str("id")) as? JsonObject)?.str("ALERT") }
        Reply.json(
            "operands" to mapOf("values" to alertOperands.map { (operand, operators) -> mapOf("operand" to operand, "operators" to operators) }),
            "channels" to mapOf("rows" to listOf(
                mapOf("name" to "email", "active" to (confirmations == "EMAIL"), "enabled" to (user?.str("email") != null)),
                mapOf("name" to "pushNotifications", "active" to (confirmations == null || confirmations == "PUSH"), "enabled" to true),
            )),
            "triggerValueCurrency" to instrument.str("currency"),
            "contactInfo" to mapOf("phone" to user?.str("phone"), "email" to user?.str("email")),
        )
    }

    routes.post("{acct}/alerts") { call ->
        val account = call.clientAccount()
        val body = call.body()
        val operand = call.required("operand")
        val operator = call.required("operator")
        if (operator !in alertOperands[operand].orEmpty()) throw BackendError.badRequest("Operator $operator is not allowed on $operand.")
        val trigger = body.double("triggerValue") ?: throw BackendError.badRequest("Field 'triggerValue' is missing.")
        if (!operand.endsWith("Pct") && !operator.endsWith("Pct") && trigger <= 0) throw BackendError.badRequest("The trigger value must be above zero.")
        val channels = body.strings("channels")
        if (channels.isEmpty()) throw BackendError.badRequest("Choose at least one channel.")
        val iws = body.strings("iwNotations").ifEmpty { throw BackendError.badRequest("Field 'iwNotations' is missing.") }
        val failures = mutableListOf<String>()
        val rows = iws.mapNotNull { iw ->
            val instrument = call.state.find("instruments") { it.str("iwNotation") == iw }
            if (instrument == null) {
                failures += "Unknown instrument $iw."
                return@mapNotNull null
            }
            var id = call.state.nextId("al-n")
            while (call.state.find("alerts") { it.str("id") == id } != null) id = call.state.nextId("al-n")
            val alert = call.state.insert("alerts", jsonOf(
                "id" to id, "clientAccount" to account.str("id"), "iwNotation" to iw, "operand" to operand, "operator" to operator,
                "triggerValue" to trigger, "channels" to channels, "comment" to body.str("comment"),
                "active" to (body.bool("active") ?: true), "initialPrice" to instrument.double("price"), "createdAt" to call.state.now(),
            ))
            jsonOf(
                "rowId" to id, "alertId" to id, "status" to true, "active" to alert.bool("active"), "operand" to operand,
                "operator" to operator, "triggerValue" to trigger, "iwNotation" to iw, "channels" to channels,
                "currency" to instrument.str("currency"), "comment" to alert.str("comment"), "initialPrice" to instrument.double("price"),
                "failureMessages" to emptyList<String>(),
            )
        }
        Reply.json("failureMessages" to failures, "rows" to rows)
    }

    routes.delete("{acct}/alerts/{alertId}") { call ->
        val account = call.clientAccount()
        val id = call.param("alertId")
        if (call.state.remove("alerts") { it.str("id") == id && it.str("clientAccount") == account.str("id") } == 0) {
            throw BackendError.notFound("Alert $id not found.")
        }
        okText
    }

    routes.delete("{acct}/alerts") { call ->
        val account = call.clientAccount()
        val onlyInactive = call.query["onlyInactive"].toBoolean()
        call.state.remove("alerts") { it.str("clientAccount") == account.str("id") && (!onlyInactive || it.bool("active") != true) }
        okText
    }

    routes.get("{acct}/events") { call ->
        val account = call.clientAccount()
        val rows = call.state.all("events") { it.str("clientAccount") == account.str("id") }
            .sortedByDescending { dateMillis(it.str("date")) ?: 0 }
            .map { event ->
                val instrument = call.state.find("instruments") { it.str("iwNotation") == event.str("iwNotation") }
                jsonOf(
                    "rowId" to event.str("id"), "eventId" to event.str("id"), "comment" to event.str("comment"),
                    "date" to dateMillis(event.str("date")), "description" to event.str("message"), "isin" to instrument?.str("isin"),
                    "iwNotation" to (event.str("iwNotation") ?: ""), "read" to (event.bool("read") == true),
                    "securityName" to instrument?.str("name"), "securityType" to instrument?.str("type"), "symbol" to instrument?.str("symbol"),
                )
            }
        Reply.json("rows" to rows)
    }

    routes.post("{acct}/events/read") { call ->
        val account = call.clientAccount()
        val ids = (call.json as? JsonObject)?.strings("eventIds").orEmpty().toSet()
        for (event in call.state.all("events") { it.str("clientAccount") == account.str("id") && (ids.isEmpty() || it.str("id") in ids) }) {
            call.state.update("events", { it.str("id") == event.str("id") }) { it.with("read" to true) }
        }
        okText
    }
}

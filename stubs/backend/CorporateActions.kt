// Stand-in for the broker's backend (not available here): one corporate action of the client. Calls
// {acct}/custody/{itemId}/detail (the event with its options, documents and the position it concerns), {acct}/custody/recalculate
// (PUT: for each chosen option the quantity, amount = quantity x the option's rate, costs 0 and taxes = amount x the
// option's taxRate; a message when more is chosen than the position holds) and {acct}/custody/register (POST: the
// choice, only registered (table registrations, type CORPORATE_ACTION) and answered with its registrationId; once
// signed applyCorporateActionRegistration stores it and the event becomes REGISTERED). Computed from the tables
// corporateActions (its ratio and ratioUnit; capName, stateName, referenceDate and dividend where it has them; each
// option of an event: optionId, optionNr, title, rate, taxRate, marketDefault, editable; each document: id, title,
// contentType; a general meeting (MEET) its generalMeeting: title and the meetings, each id, meetingNr, dateTime,
// description), instruments
// and positions; an event is open while its status is OPEN and its reactionDeadline lies ahead of the clock.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private fun JsonObject.options(): List<JsonObject> = (this["options"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

/** The quantity of the event's security the account holds. */
private fun BackendState.positionOf(event: JsonObject): Double {
    val instrument = find("instruments") { it.str("isin") == event.str("isin") }
    return all("positions") { it.str("clientAccount") == event.str("clientAccount") && it.str("iwNotation") == instrument?.str("iwNotation") }
        .sumOf { it.double("quantity") ?: 0.0 }
}


private fun calculated(option: JsonObject, quantity: Double): Map<String, Any?> {
    val amount = round2(quantity * (option.double("rate") ?: 0.0))
    return mapOf("quantity" to quantity, "amount" to amount, "costs" to 0.0, "taxes" to round2(amount * (option.double("taxRate") ?: 0.0)))
}

private fun Call.event(account: JsonObject, itemId: String?): JsonObject =
    state.find("corporateActions") { it.str("clientAccount") == account.str("id") && it.long("itemId")?.toString() == itemId }
        ?: throw BackendError.notFound("Corporate action $itemId not found.")

/** Carries out a signed CORPORATE_ACTION registration: the choice is stored and the event is registered. */
fun applyCorporateActionRegistration(state: BackendState, registration: JsonObject) {
    if (registration.str("status") != "TO_SIGN") throw BackendError.badRequest("This registration was already handled.")
    val itemId = registration.str("itemId")
    val event = state.find("corporateActions") { it.str("clientAccount") == registration.str("clientAccount") && it.long("itemId")?.toString() == itemId }
        ?: throw BackendError.notFound("Corporate action $itemId not found.")
    if (event.str("status") != "OPEN") throw BackendError.badRequest("This corporate action is no longer open.")
    state.update("corporateActions", { it === event }) { it.with("status" to "REGISTERED", "choice" to registration["options"]) }
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
}

fun corporateActionService(backend: BackendServer) = with(backend) {
    registrationAppliers["CORPORATE_ACTION"] = ::applyCorporateActionRegistration

    routes.get("{acct}/custody/{itemId}/detail") { call ->
        val event = call.event(call.clientAccount(), call.param("itemId"))
        val instrument = call.state.find("instruments") { it.str("isin") == event.str("isin") }
        // Open while the event is OPEN and its reaction deadline (when it has one) lies ahead of the clock.
        val deadline = event.long("reactionDeadline")
        val open = event.str("status") == "OPEN" && (deadline == null || call.state.now() < deadline)
        val chosen = (event["choice"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        val options = event.options().map { option ->
            val choice = chosen.firstOrNull { it.str("optionId") == option.str("optionId") }
            jsonOf(
                "optionId" to option.str("optionId"), "optionNr" to option.long("optionNr"), "title" to option.str("title"),
                "description" to option.str("description"), "marketDefault" to (option.bool("marketDefault") ?: false),
                "enabled" to open, "editable" to (open && option.bool("editable") == true), "isOpen" to open, "isClosed" to !open,
                "deadLineDateTime" to deadline, "checked" to (choice?.bool("checked") ?: false),
                "optionQuantityChosen" to choice?.double("optionQuantityChosen"), "price" to option.double("rate"),
            )
        }
        Reply.json(
            "caRef" to "CA-${event.long("itemId")}", "caev" to event.str("caev"), "secuName" to event.str("securityName"),
            "subtitle" to event.str("caevDescription"), "status" to event.str("status"), "ratio" to event.str("ratio"),
            "ratioUnit" to event.str("ratioUnit"), "date" to event.long("datetime"), "reactionDeadline" to deadline,
            "capName" to event.str("capName"), "stateName" to event.str("stateName"), "referenceDate" to event.long("referenceDate"),
            "documents" to (event["documents"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { it.with("path" to it.str("id")) },
            "isActive" to open, "isGeneralMeeting" to (event.str("caev") == "MEET"), "generalMeeting" to event["generalMeeting"],
            // Open to a request while there are options to choose, or meetings to take part in.
            "canRequestEvent" to (open && (options.isNotEmpty() || event["generalMeeting"] != null)),
            "data" to jsonOf(
                "options" to options, "secuPositions" to call.state.positionOf(event), "secuCurrency" to instrument?.str("currency"),
                "currency" to instrument?.str("currency"), "secuNotationTypeQuantity" to true, "partialElectionFlag" to true,
                "isDirty" to false, "isActive" to open, "isVisible" to true, "dividend" to event.double("dividend"),
            ),
        )
    }

    routes.put("{acct}/custody/recalculate") { call ->
        val account = call.clientAccount()
        val items = (call.body()["corporateActionOptionList"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        val events = call.state.all("corporateActions") { it.str("clientAccount") == account.str("id") }
        var event: JsonObject? = null
        val rows = items.map { item ->
            val owner = events.firstOrNull { e -> e.options().any { it.str("optionId") == item.str("optionId") } }
                ?: throw BackendError.badRequest("Unknown option ${item.str("optionId")}.")
            if (event != null && event !== owner) throw BackendError.badRequest("The options belong to different corporate actions.")
            event = owner
            val option = owner.options().first { it.str("optionId") == item.str("optionId") }
            val quantity = if (item.bool("checked") == true) item.double("optionQuantityChosen") ?: 0.0 else 0.0
            jsonOf("optionId" to option.str("optionId"), *calculated(option, quantity).toList().toTypedArray())
        }
        val total = rows.sumOf { it.double("quantity") ?: 0.0 }
        val held = event?.let { call.state.positionOf(it) } ?: 0.0
        val messages = if (total > held) listOf(jsonOf("key" to "error_quantity_exceeds_position", "level" to "ERROR")) else emptyList()
        // Dirty (ready to register) when options are chosen that differ from the event's registered choice.
        val checked = items.filter { it.bool("checked") == true }.mapNotNull { it.str("optionId") }.toSet()
        val registered = (event?.get("choice") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.filter { it.bool("checked") == true }.mapNotNull { it.str("optionId") }.toSet()
        Reply.json("isDirty" to (checked.isNotEmpty() && checked != registered), "items" to rows, "messages" to messages)
    }

    // At least one option must be chosen, and no more than the position in all.
    routes.post("{acct}/custody/register") { call ->
        val account = call.clientAccount()
        val body = call.body()
        val event = call.event(account, body.str("itemId"))
        if (event.str("status") != "OPEN") throw BackendError.badRequest("This corporate action is no longer open.")
        val options = (body["corporateActionRegisterOptions"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        val chosen = options.filter { it.bool("checked") == true }
        if (chosen.isEmpty()) throw BackendError.badRequest("No option chosen.")
        chosen.forEach { choice ->
            if (event.options().none { it.str("optionId") == choice.str("optionId") }) throw BackendError.badRequest("Unknown option ${choice.str("optionId")}.")
        }
        if (chosen.sumOf { it.double("optionQuantityChosen") ?: 0.0 } > call.state.positionOf(event)) {
            throw BackendError.badRequest("More is chosen than the position holds.")
        }
        val id = "7" + call.state.nextId("reg").substringAfterLast('-').padStart(6, '0')
        call.state.insert("registrations", jsonOf(
            "registrationId" to id, "type" to "CORPORATE_ACTION", "action" to "register", "clientAccount" to account.str("id"),
            "userId" to call.requireSession().userId, "status" to "TO_SIGN", "createdAt" to call.state.now(),
            "itemId" to event.long("itemId")?.toString(), "options" to JsonArray(options),
        ))
        Reply.json(
            "uuid" to id, "registrationId" to id, "itemId" to event.long("itemId"),
            "corporateActionRegisterEventErrors" to null, "corporateActionRegisterEventWarnings" to null,
            "corporateActionRegisterOptionErrors" to null, "corporateActionRegisterOptionWarnings" to null,
        )
    }
}

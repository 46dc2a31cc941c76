// Stand-in for the broker's backend (not available here): the trading competition (koerst), the SQM token, and the general-meeting choice of a client account.
//  - content-service koerst/status, koerst/info, koerst/team (GET, POST {teamName, instrumentIwNotation}): one
//    competition (table koerstCompetitions: title, startDate, endDate, prize, rules), the users' teams (table
//    koerstTeams: userId, teamName, createdAt, runners with the price each had when it joined). A runner's profit is
//    its price change in % since it joined, a team's the mean of its runners'; teams rank by it.
//  - {acct}/sqm/token (a fresh token for the SQM site, kept in table sqmTokens, with the account's person).
//  - {acct}/custody/general-meeting/selection/{selectionId} (selectionId: the account's person; GET the choice, POST
//    {newSelectionValue, oldSelectionValue}: only registered (table registrations, type PROFILE, action meetingChoice)
//    and answered with its registrationId; once signed the choice becomes the account's meetingChoice).
// The competition is put into the state when it has none.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private const val DAY = 24 * 60 * 60 * 1000L
private const val MAX_RUNNERS = 7
private val teamNamePattern = Regex("[a-zA-Z0-9 ]{1,35}")
private val meetingChoices = listOf("OPTOUT", "OPTINBE", "OPTINEEA")

private fun textParts(vararg texts: String?): List<JsonObject> = texts.filterNotNull().map {
    jsonOf("type" to "Text", "attributes" to jsonOf("content" to it))
}

private fun BackendState.competition(): JsonObject = find("koerstCompetitions") { true }
    ?: throw BackendError.notFound("There is no competition.")

private fun BackendState.teamOf(userId: String?): JsonObject? = find("koerstTeams") { it.str("userId") == userId }

private fun JsonObject.runners(): List<JsonObject> = (this["runners"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

private fun BackendState.runnerProfit(runner: JsonObject): Double? {
    val start = runner.double("startPrice") ?: return null
    val price = find("instruments") { it.str("iwNotation") == runner.str("iwNotation") }?.double("price") ?: return null
    return if (start == 0.0) null else round2((price - start) / start * 100)
}

private fun BackendState.teamProfit(team: JsonObject): Double? =
    team.runners().mapNotNull { runnerProfit(it) }.takeIf { it.isNotEmpty() }?.let { round2(it.average()) }

/** The competition and contract texts a fresh state starts with. */
private fun seedKoerstAndContracts(state: BackendState) {
    if (state.all("koerstCompetitions").isEmpty()) {
        val today = state.now() / DAY * DAY
        state.insert("koerstCompetitions", jsonOf(
            "title" to "Bolero Koerst", "startDate" to today - 7 * DAY, "endDate" to today + 60 * DAY, "prize" to 2500.0,
            "rules" to listOf(
                "Pick up to $MAX_RUNNERS shares as the runners of your team.",
                "Your team scores the mean price change of its runners since they joined.",
            ),
        ))
    }
}

/** Carries out a signed meeting-choice registration: the choice becomes the account's. */
fun applyMeetingChoiceRegistration(state: BackendState, registration: JsonObject) {
    if (registration.str("status") != "TO_SIGN") throw BackendError.badRequest("This registration was already handled.")
    state.update("clientAccounts", { it.str("id") == registration.str("clientAccount") }) { it.with("meetingChoice" to registration.str("choice")) }
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
}

fun koerstContractService(backend: BackendServer) = with(backend) {
    val m = Modules.CONTENT
    seedKoerstAndContracts(state)

    // PROFILE registrations are signed alike; the meeting choice ones are carried out here, the others as before.
    val profileApplier = registrationAppliers["PROFILE"]
    registrationAppliers["PROFILE"] = { state, registration ->
        if (registration.str("action") == "meetingChoice") applyMeetingChoiceRegistration(state, registration)
        else profileApplier?.invoke(state, registration) ?: throw BackendError.badRequest("Nothing to change.")
    }

    routes.get(m + "koerst/status") { call ->
        val competition = call.state.competition()
        val team = call.state.teamOf(call.requireSession().userId)
        Reply.json(
            "boleroKoerstBannerStatus" to (call.state.now() < (competition.long("endDate") ?: 0L)),
            "bannerImageLink" to competition.str("bannerImageLink"), "priceValue" to competition.double("prize"),
            "clientHasTeam" to (team != null), "teamName" to team?.str("teamName"),
        )
    }

    routes.get(m + "koerst/info") { call ->
        val competition = call.state.competition()
        Reply.json(
            "title" to competition.str("title"), "startCompetitionDate" to competition.long("startDate"),
            "endCompetitionDate" to competition.long("endDate"), "pageParts" to textParts(*competition.strings("rules").toTypedArray()),
        )
    }

    routes.get(m + "koerst/team") { call ->
        val competition = call.state.competition()
        val team = call.state.teamOf(call.requireSession().userId) ?: throw BackendError.notFound("You have no team.")
        val profit = call.state.teamProfit(team)
        val ranked = call.state.all("koerstTeams").sortedByDescending { call.state.teamProfit(it) ?: Double.NEGATIVE_INFINITY }
        Reply.json(
            "teamName" to team.str("teamName"), "totalProfit" to profit, "position" to ranked.indexOfFirst { it === team } + 1,
            "lastPositionDate" to call.state.now(), "startCompetitionDate" to competition.long("startDate"),
            "totalProfitStartDate" to team.long("createdAt"),
            "instrumentList" to team.runners().map { runner ->
                val instrument = call.state.find("instruments") { it.str("iwNotation") == runner.str("iwNotation") }
                jsonOf(
                    "iwNotation" to runner.str("iwNotation"), "name" to instrument?.str("name"), "logo" to null,
                    "isOffline" to (instrument == null), "profit" to call.state.runnerProfit(runner), "startPriceDate" to runner.long("startPriceDate"),
                )
            },
        )
    }

    // One team a user, while the competition runs; a valid name and one to seven different known shares.
    routes.post(m + "koerst/team") { call ->
        val userId = call.requireSession().userId
        val competition = call.state.competition()
        val now = call.state.now()
        if (now < (competition.long("startDate") ?: 0L) || now >= (competition.long("endDate") ?: 0L)) {
            throw BackendError.badRequest("The competition is not running.")
        }
        if (call.state.teamOf(userId) != null) throw BackendError.badRequest("You already have a team.")
        val name = call.required("teamName").trim()
        if (!teamNamePattern.matches(name)) throw BackendError.badRequest("Invalid team name.")
        val notations = call.body().strings("instrumentIwNotation")
        if (notations.isEmpty() || notations.size > MAX_RUNNERS) throw BackendError.badRequest("A team has one to $MAX_RUNNERS runners.")
        if (notations.toSet().size != notations.size) throw BackendError.badRequest("A runner is in the team twice.")
        val runners = notations.map { iw ->
            val instrument = call.state.find("instruments") { it.str("iwNotation") == iw && it.str("type") == "SHARE" }
                ?: throw BackendError.badRequest("$iw cannot run in the competition.")
            jsonOf("iwNotation" to iw, "startPrice" to instrument.double("price"), "startPriceDate" to now)
        }
        call.state.insert("koerstTeams", jsonOf("userId" to userId, "teamName" to name, "createdAt" to now, "runners" to runners))
        Reply.empty()
    }

    routes.get("{acct}/sqm/token") { call ->
        val account = call.clientAccount()
        val token = "sqm-" + java.util.UUID.nameUUIDFromBytes(call.state.nextId("sqm").toByteArray()).toString()
        call.state.insert("sqmTokens", jsonOf("token" to token, "clientAccount" to account.str("id"), "userId" to call.requireSession().userId, "createdAt" to call.state.now()))
        Reply.json("token" to token, "person" to account.str("person"))
    }

    fun Call.meetingAccount(): JsonObject {
        val account = clientAccount()
        if (account.str("person") != param("selectionId")) throw BackendError.notFound("Selection ${param("selectionId")} not found.")
        return account
    }

    routes.get("{acct}/custody/general-meeting/selection/{selectionId}") { call ->
        Reply.json("currentValue" to (call.meetingAccount().str("meetingChoice") ?: "OPTOUT"))
    }

    // The choice must be known and the old value the one in force, so a choice changed meanwhile is not overwritten.
    routes.post("{acct}/custody/general-meeting/selection/{selectionId}") { call ->
        val account = call.meetingAccount()
        val body = call.body()
        val choice = body.str("newSelectionValue")
        if (choice !in meetingChoices) throw BackendError.badRequest("Unknown choice $choice.")
        val current = account.str("meetingChoice") ?: "OPTOUT"
        body.str("oldSelectionValue")?.let { if (it != current) throw BackendError.badRequest("The choice was changed meanwhile.") }
        if (choice == current) throw BackendError.badRequest("This is the choice already.")
        val id = "7" + call.state.nextId("reg").substringAfterLast('-').padStart(6, '0')
        call.state.insert("registrations", jsonOf(
            "registrationId" to id, "type" to "PROFILE", "action" to "meetingChoice", "clientAccount" to account.str("id"),
            "userId" to call.requireSession().userId, "status" to "TO_SIGN", "createdAt" to call.state.now(), "choice" to choice,
        ))
        Reply.json("registrationId" to id)
    }
}

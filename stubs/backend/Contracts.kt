// Stand-in for the broker's backend (not available here): the contracts a client account signs (the US tax
// contracts of the onboarding). Paths:
//   GET  content-service/v1/bolero/contracts/{type}              the contract's documents (ContractResponse), from table
//                                                                contractDocuments {key, contractId, name, steps}
//   POST account-service/v1/bolero/accounts/contracts/register  {clientAccount, contractIds}: registers the signing
//                                                                (type CONTRACT) and answers its registrationId
// Once signed (Signing.kt, accounts/contracts/authorization) each contract of the registration is OK in the
// account's contracts (which the accounts stream sends).
//   GET  conditions                                              the mobile conditions as a PDF (the settings' legal item,
//                                                                R.string.settings_mobile_conditions_link), from table
//                                                                legalDocuments {path, title, version}; open: the terms
//                                                                link to them before login
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private fun applyContractRegistration(state: BackendState, registration: JsonObject) {
    val signed = registration.strings("contractIds").associateWith { "OK" }
    state.update("clientAccounts", { it.str("id") == registration.str("clientAccount") }) { account ->
        val contracts = (account["contracts"] as? JsonObject ?: JsonObject(emptyMap()))
        account.with("contracts" to JsonObject(contracts + signed.mapValues { JsonPrimitive(it.value) }))
    }
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
}

fun contractService(backend: BackendServer) = with(backend) {
    registrationAppliers["CONTRACT"] = ::applyContractRegistration
    if (state.all("legalDocuments").isEmpty()) {
        state.insert("legalDocuments", jsonOf("path" to "conditions", "title" to "Mobile conditions", "version" to "2026.1"))
    }

    routes.get("conditions", Access.OPEN) { call ->
        val document = call.state.find("legalDocuments") { it.str("path") == call.path }
            ?: throw BackendError.notFound("No document ${call.path}.")
        Reply.bytes(pdf("${document.str("title")} ${document.str("version")}"), "application/pdf")
    }

    routes.get(Modules.CONTENT + "contracts/{type}") { call ->
        val document = call.state.find("contractDocuments") { it.str("key") == call.param("type") }
            ?: throw BackendError.notFound("No contract ${call.param("type")}.")
        Reply.json(JsonObject(document - "key"))
    }

    routes.post(Modules.ACCOUNT + "accounts/contracts/register") { call ->
        val session = call.requireSession()
        val accountId = call.required("clientAccount")
        val account = call.state.find("clientAccounts") { it.str("id") == accountId && session.userId in it.strings("holders") }
            ?: throw BackendError.notFound("Client account $accountId not found.")
        val ids = call.body().strings("contractIds")
        if (ids.isEmpty() || ids.any { id -> call.state.find("contractDocuments") { it.str("key") == id } == null }) {
            throw BackendError.badRequest("Unknown contract.")
        }
        val id = "7" + call.state.nextId("reg").substringAfterLast('-').padStart(6, '0')
        call.state.insert("registrations", jsonOf(
            "registrationId" to id, "type" to "CONTRACT", "action" to "contracts", "clientAccount" to account.str("id"),
            "userId" to session.userId, "status" to "TO_SIGN", "createdAt" to call.state.now(), "contractIds" to ids,
        ))
        Reply.json("registrationId" to id)
    }
}

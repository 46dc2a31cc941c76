/*
 * Builds a POST that registers one contract type for a client account and is answered by a
 * SignResponse. The JSON body is assembled once, at construction, from the two constructor
 * arguments. The jsonBody getter then returns that same object on every read.
 */
package com.elrodor.bolero.data.model.requests.normal.contracts

import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SignContractRequest(
    clientAccountId: String,
    type: ContractType,
) : NormalServiceRequest<SignResponse>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String = "accounts/contracts/register"
    override val serviceModule: ServiceModule = ServiceModule.Account.Protected
    private val body: JsonObject = buildJsonObject {
        // contractIds is sent as an array that holds only this type's key, giving
        // {"contractIds":[key],"clientAccount":id}.
        put("contractIds", buildJsonArray {
            add(type.key)
        })
        put("clientAccount", clientAccountId)
    }

    override val jsonBody: JsonElement get() {
        return body
    }
}

/*
 * Describes a GET request for the contract of one ContractType. It expects a ContractResponse and
 * goes to the protected content module.
 */
package com.elrodor.bolero.data.model.requests.normal.contracts

import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.model.responses.contracts.ContractResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class ContractRequest(type: ContractType) : NormalServiceRequest<ContractResponse>() {
    override val requestType: RequestType = RequestType.GET
    /**
     * A type whose key is X yields the path contracts/X.
     */
    override val path: String = "contracts/${type.key}"
    override val serviceModule: ServiceModule = ServiceModule.Content.Protected
}

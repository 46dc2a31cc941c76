// Stand-in for the broker's backend (not available here): the stream of the logged-in user's client accounts
// (accounts/subscribe, AccountsResponse rows), computed from the tables clientAccounts and cashAccounts.
package backend

fun clientAccountStreams(backend: BackendServer) {
    backend.streams.add("accounts/subscribe") { call ->
        val state = call.state
        val rows = state.all("clientAccounts") { call.session.userId != null && call.session.userId in it.strings("holders") }.map { account ->
            val currency = account.str("defaultCurrency")
            val available = state.all("cashAccounts") { it.str("clientAccount") == account.str("id") && it.str("currency") == currency }
                .sumOf { it.double("balance") ?: 0.0 }
            jsonOf(
                "rowId" to account.str("id"),
                "name" to account.str("name"),
                "permissions" to (account["permissions"] ?: emptyMap<String, String>()),
                "contracts" to (account["contracts"] ?: emptyMap<String, String>()),
                "isInvestmentClub" to (account.bool("isInvestmentClub") ?: false),
                "person" to account.str("person"),
                "defaultCurrency" to currency,
                "availableAmount" to Math.round(available * 100) / 100.0,
            )
        }
        jsonOf("rows" to rows)
    }
}

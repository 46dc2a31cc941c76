// Stand-in for the broker's backend (not available here): the identity card (core details) and the supplemental
// (bond) data of an instrument page, streamed. Computed from the tables instruments and instrumentDetails: the
// sector, currency and issuer come from the instrument, the dividend yield from the last reported earningsDividends
// row and the current price, the estimated yield from the first estimated row.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private fun BackendState.cardSecurity(iwNotation: String): JsonObject =
    find("instruments") { it.str("iwNotation") == iwNotation } ?: throw BackendError.notFound("Security $iwNotation not found.")

private fun BackendState.cardDetails(iwNotation: String): JsonObject? = find("instrumentDetails") { it.str("iwNotation") == iwNotation }

/** The identity card: what the instrument and its details say, with the ratios worked out from the current price. */
private fun identityCardModel(state: BackendState, security: JsonObject): JsonObject {
    val details = state.cardDetails(security.str("iwNotation") ?: "")
    val price = security.double("price") ?: 0.0
    val rows = (details?.get("earningsDividends") as? JsonArray)?.mapNotNull { it as? JsonObject }
    val lastYear = rows?.lastOrNull { it["estimate"]?.toString() == "false" }
    val dividend = lastYear?.double("dividend")
    val estimate = rows?.firstOrNull { it["estimate"]?.toString() == "true" }?.double("dividend")
    return jsonOf(
        "iwNotation" to security.str("iwNotation"),
        "securityName" to security.str("name"),
        "securityType" to security.str("type"),
        "currency" to security.str("currency"),
        "hq" to security.str("exchange"),
        "sector" to security.str("sector"),
        "issuer" to security.str("name"),
        "issuerName" to security.str("name"),
        "dividend" to dividend,
        "dividendCurrency" to security.str("currency"),
        "divYield" to dividend?.let { if (price > 0) round2(it / price * 100) else null },
        "divYieldEst" to estimate?.let { if (price > 0) round2(it / price * 100) else null },
    )
}

/** The supplemental data of a bond: the coupon and maturity read from its name ("... 2.75% 2039"). */
private fun supplementalModel(security: JsonObject): JsonObject {
    val name = security.str("name") ?: ""
    val coupon = Regex("""(\d+(?:\.\d+)?)%""").find(name)?.groupValues?.get(1)?.toDoubleOrNull()
    val year = Regex("""(\d{4})\s*$""").find(name)?.groupValues?.get(1)
    return jsonOf(
        "iwNotation" to security.str("iwNotation"),
        "securityName" to name,
        "issuer" to name.substringBefore(" "),
        "issuerCountry" to security.str("isin")?.take(2),
        "couponType" to if (coupon != null) "FIXED" else null,
        "interestRateType" to if (coupon != null) "FIXED" else null,
        "residualTerm" to year,
        "redemptionPrice" to 100.0,
        "isCallable" to false,
        "isPerpetual" to (year == null),
    )
}

fun hotspotCardService(backend: BackendServer) {
    val streams = backend.streams

    streams.add("hotspots/{iw}/identityCard/subscribe") { call ->
        identityCardModel(call.state, call.state.cardSecurity(call.param("iw")))
    }

    streams.add("hotspots/{iw}/supplementalData/subscribe") { call ->
        supplementalModel(call.state.cardSecurity(call.param("iw")))
    }
}

package com.elrodor.bolero.data.model.responses.hotspot

import com.elrodor.bolero.R
import kotlinx.serialization.Serializable

/**
 * The documents of a security, each missing one null.
 */
@Serializable
data class HotspotDocumentResponse(
    val kid: HotspotDocument? = null,
    val annualReport: HotspotDocument? = null,
    val semiAnnualReport: HotspotDocument? = null,
    val prospectus: HotspotDocument? = null,
    val productSheet: HotspotDocument? = null,
    val brochure: HotspotDocument? = null,
    val factSheet: HotspotDocument? = null,
    val finalTerms: HotspotDocument? = null,
) {
    enum class Type(val titleRes: Int) {
        KID(R.string.data_hotspot_document_kid),
        ANNUAL_REPORT(R.string.data_hotspot_document_annual_report),
        SEMI_ANNUAL_REPORT(R.string.data_hotspot_document_semi_annual_report),
        PROSPECTUS(R.string.data_hotspot_document_prospectus),
        PRODUCT_SHEET(R.string.data_hotspot_document_product_sheet),
        BROCHURE(R.string.data_hotspot_document_brochure),
        FACT_SHEET(R.string.data_hotspot_document_fact_sheet),
        FINAL_TERMS_AND_SUMMARY(R.string.data_hotspot_document_final_terms),
    }
}

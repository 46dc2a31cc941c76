package com.elrodor.bolero.data.model.local.corpactions

/**
 * What the decision date of a corporate action means: a deadline to answer before, or only an
 * indication.
 */
enum class CorporateActionDateDecision {
    DEADLINE,
    INDICATIVE,
}

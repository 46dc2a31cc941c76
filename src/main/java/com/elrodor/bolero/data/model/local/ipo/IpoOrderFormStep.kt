package com.elrodor.bolero.data.model.local.ipo

/**
 * The steps of the IPO subscription form.
 */
enum class IpoOrderFormStep {
    FIRST,
    OVERVIEW,
}

package com.elrodor.bolero.data.model.local.cookie

/**
 * A cookie category the user accepted; GlobalStorage stores the names.
 */
enum class BoleroCookie {
    REQUIRED,
    ANALYTICS,
}

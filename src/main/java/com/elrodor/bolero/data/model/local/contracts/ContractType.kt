/*
 * Identifies contract kinds by a string key: three fixed objects, plus Ifimawar, whose key is
 * built from its fields, so type "x" with language "nl" gives "ifimawarrant-kerndoc-x-nl".
 */
package com.elrodor.bolero.data.model.local.contracts

sealed class ContractType(val key: String) {
    data object SQM : ContractType(key = "mifidsqm")
    data object US : ContractType(key = "us")
    data object Options : ContractType(key = "options")

    /**
     * Usually it is
     * ifimawarrant-kerndoc-{type}-{language}
     */
    data class Ifimawar(val type: String, val language: String) : ContractType(key = "ifimawarrant-kerndoc-$type-$language") {
        companion object
    }
}

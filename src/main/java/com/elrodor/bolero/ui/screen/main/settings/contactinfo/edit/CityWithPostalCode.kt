/*
 * Models a locality as an optional postal code plus a city, with equality on both raw fields and a
 * parser that splits one input string into them.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.util.ext.normalizeWords

class CityWithPostalCode(
    val postalCode: String?,
    val city: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityWithPostalCode) return false

        if (postalCode != other.postalCode) return false
        if (city != other.city) return false

        return true
    }

    override fun hashCode(): Int {
        var result = postalCode?.hashCode() ?: 0
        result = 31 * result + city.hashCode()
        return result
    }

    /**
     * A null postal code still gets the joining space, so a city-only value prints with a leading
     * space.
     */
    override fun toString(): String {
        return listOf(
            postalCode ?: "",
            city.normalizeWords(),
        ).joinToString(" ")
    }

    companion object {
        // A leading token containing digits is taken as the postal code.
        fun parse(input: String): CityWithPostalCode {
            // Splits on single spaces: "1000 Gent" gives "1000" and "Gent", while empty input
            // yields a null postal code and an empty city.
            val postCodeCityComponents = input.split(" ")
            return if (postCodeCityComponents[0].contains("\\d+".toRegex())) {
                CityWithPostalCode(
                    postalCode = postCodeCityComponents[0],
                    city = postCodeCityComponents.drop(1).joinToString(" "),
                )
            } else {
                CityWithPostalCode(
                    postalCode = null,
                    city = input,
                )
            }
        }
    }
}

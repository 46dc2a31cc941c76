package com.elrodor.bolero.ui.component.common.stamp

/**
 * Only Informational and Warning can be unfilled; the other subtypes always pass true. A non-null
 * text adds a neutral label segment before the value.
 */
sealed class BoleroStampType(
    val filled: Boolean,
    val version: BoleroStampVersion,
    val text: String?
) {
    class Informational(
        filled: Boolean,
        version: BoleroStampVersion,
        text: String?
    ) : BoleroStampType(filled, version, text) {
        /** Without a label segment. */
        constructor(filled: Boolean, version: BoleroStampVersion) : this(filled, version, null)
    }

    class Grey(version: BoleroStampVersion, text: String? = null) : BoleroStampType(
        true,
        version, text
    ) {
        /** The decompiled callers' form, the mask of the defaulted parameters first. */
        constructor(defaults: Int, version: BoleroStampVersion, text: String?) : this(version, text)
    }

    class Positive(version: BoleroStampVersion, text: String? = null) : BoleroStampType(
        true,
        version, text
    ) {
        /**
         * The form the decompiled callers build, with the mask of the defaulted parameters first:
         * the label segment takes its default.
         */
        constructor(defaults: Int, version: BoleroStampVersion) : this(version)

        /** The same form with the label segment given. */
        constructor(defaults: Int, version: BoleroStampVersion, text: String?) : this(version, text)
    }

    class Warning @JvmOverloads constructor(filled: Boolean, version: BoleroStampVersion, text: String? = null) :
        BoleroStampType(
            filled,
            version, text
        )

    class Negative(version: BoleroStampVersion, text: String? = null) : BoleroStampType(
        true,
        version, text
    ) {
        /** The decompiled callers' form, the mask of the defaulted parameters first. */
        constructor(defaults: Int, version: BoleroStampVersion, text: String?) : this(version, text)
    }
}

package com.elrodor.bolero.ui.screen.main.hotspot.options.filter

/**
 * The derived values of the options filter. Variant 0 counts the filters chosen on the filter
 * screen (the strike range and the call/put side), which the filter button shows as a badge;
 * any other variant tells whether at least one of them is chosen.
 */
class HotspotOptionsFilterCountCheck(
    private val builder: HotspotOptionsFilterBuilder,
    private val variant: Int,
) : () -> Any {
    override fun invoke(): Any {
        val count = listOf(builder.selectedStrike.value, builder.expiry.value).count { it != null }
        return if (variant == 0) count else count > 0
    }
}

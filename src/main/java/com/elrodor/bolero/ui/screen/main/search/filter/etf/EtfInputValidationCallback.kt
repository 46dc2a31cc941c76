/*
 * Adapts the builder's range validators to the three-argument shape a composable input expects. It
 * ignores the typed text, the Composer and the changed flag, and it validates from the builder's
 * own state.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.runtime.Composer
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

/**
 * Validates one bound of a range input; [variant] selects the range and the bound.
 */
internal class EtfInputValidationCallback(
    val filterBuilder: SearchFilterEtfBuilder,
    val resources: BoleroResources,
    val variant: Int
) : (String, Composer, Int) -> DalveZaValidation.Error? {
    override fun invoke(
        it: String,
        composer: Composer,
        changed: Int
    ): DalveZaValidation.Error? {
        // Variants 0 and 1 check the third range, while 2 and every other value check the first.
        // The first variant of each pair passes required = true, the second passes false.
        return when (variant) {
            0 -> {
                filterBuilder.validateThirdRange(resources, required = true)
            }

            1 -> {
                filterBuilder.validateThirdRange(resources, required = false)
            }

            2 -> {
                filterBuilder.validateFirstRange(resources, required = true)
            }

            else -> {
                filterBuilder.validateFirstRange(resources, required = false)
            }
        }
    }
}

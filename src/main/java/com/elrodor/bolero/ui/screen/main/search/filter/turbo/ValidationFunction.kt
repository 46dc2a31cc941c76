/*
 * Validator callback for the turbo range inputs that ignores the string it receives and instead
 * validates the builder's stored inputs. Its result therefore follows whatever the text or slider
 * handlers last wrote.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

internal class ValidationFunction(
    private val builder: SearchFilterTurboBuilder,
    private val resources: BoleroResources,
    private val callback: Int,
) : (String) -> DalveZaValidation.Error? {
    override fun invoke(it: String): DalveZaValidation.Error? {
        return when (callback) {
            // Callbacks 0 and 2 validate with applyDefaults true, and 1 and every other value with
            // false; 0 and 1 check the first range, the rest the second.
            0 -> builder.validateFirstRange(resources, applyDefaults = true)
            1 -> builder.validateFirstRange(resources, applyDefaults = false)
            2 -> builder.validateSecondRange(resources, applyDefaults = true)
            else -> builder.validateSecondRange(resources, applyDefaults = false)
        }
    }
}

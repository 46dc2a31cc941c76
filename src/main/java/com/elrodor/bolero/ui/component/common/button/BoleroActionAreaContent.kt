/*
 * Holds the arguments of one of three composables (BoleroFloatingActionArea,
 * CorporateActionDetailAmountInput or CorporateActionDetailPriceField) and calls that composable
 * again when invoked with a Composer. Each constructor writes its arguments into the same ten
 * untyped fields and records its composable in variant. invoke reads variant and casts the fields
 * back in that constructor's order. A constructor and its branch in invoke must agree on which
 * field holds which argument, because a mismatch only shows up as a ClassCastException when invoke
 * runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailAmountInput
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailPriceField

/**
 * Recomposes one of three composables; the constructor used picks the variant and the meaning
 * of the shared fields.
 */
internal class BoleroActionAreaContent : Function2<Composer, Int, Unit> {
    /**
     * Only 0, 1 or 2, fixed by the constructor used; invoke sends 2, and any other value, to the
     * price field.
     */
    private val variant: Int
    private val modifier: Modifier
    /**
     * A Function0 in variant 0, a TextFieldValue in variant 1 and an option in variant 2.
     */
    private val expanded: Any
    /**
     * The button text or the label as a String in variants 0 and 1, and the TextFieldValue in
     * variant 2.
     */
    private val text: Any
    /**
     * primary and secondary hold the two actions in variant 0, the option and the detail response
     * in variant 1, and the screen controls and the view model in variant 2.
     */
    private val primary: Any
    private val enabled: Boolean
    private val secondary: Any
    /**
     * Carries showBackground in variant 0 and readOnly in the other two.
     */
    private val readOnly: Boolean
    /**
     * Star-projected because its parameter is a Boolean in variant 0 and a TextFieldValue in the
     * others; invoke casts it back to the matching type.
     */
    private val onValueChange: Function1<*, Unit>
    private val `$changed`: Int

    constructor(
        modifier: Modifier,
        text: String,
        enable: Boolean,
        showBackground: Boolean,
        expanded: Function0<Unit>,
        primary: BoleroFloatingActionAreaAction,
        secondary: BoleroFloatingActionAreaAction,
        onExpansionStateChange: Function1<Boolean, Unit>,
        `$changed`: Int
    ) {
        this.variant = 0
        this.modifier = modifier
        this.text = text
        this.enabled = enable
        this.readOnly = showBackground
        this.expanded = expanded
        this.primary = primary
        this.secondary = secondary
        this.onValueChange = onExpansionStateChange
        this.`$changed` = `$changed`
    }

    constructor(
        modifier: Modifier,
        value: TextFieldValue,
        label: String,
        item: CorporateActionDetailResponse.Data.Option,
        enabled: Boolean,
        data: CorporateActionDetailResponse,
        readOnly: Boolean,
        onValueChanged: Function1<TextFieldValue, Unit>,
        `$changed`: Int
    ) {
        this.variant = 1
        this.modifier = modifier
        this.expanded = value
        this.text = label
        this.primary = item
        this.enabled = enabled
        this.secondary = data
        this.readOnly = readOnly
        this.onValueChange = onValueChanged
        this.`$changed` = `$changed`
    }

    constructor(
        modifier: Modifier,
        value: TextFieldValue,
        enabled: Boolean,
        item: CorporateActionDetailResponse.Data.Option,
        controls: ScreenControls,
        readOnly: Boolean,
        viewModel: CorporateActionDetailViewModel,
        onValueChanged: Function1<TextFieldValue, Unit>,
        `$changed`: Int
    ) {
        this.variant = 2
        this.modifier = modifier
        this.text = value
        this.enabled = enabled
        this.expanded = item
        this.primary = controls
        this.readOnly = readOnly
        this.secondary = viewModel
        this.onValueChange = onValueChanged
        this.`$changed` = `$changed`
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        // The changed argument of invoke is ignored. The stored $changed is passed on with its
        // lowest bit set, which asks the called composable to run instead of skipping, after the
        // runtime's updateChangedFlags has adjusted it.
        when (variant) {
            0 -> BoleroFloatingActionArea(
                modifier,
                text as String,
                enabled,
                readOnly,
                expanded as Function0<Unit>,
                primary as BoleroFloatingActionAreaAction,
                secondary as BoleroFloatingActionAreaAction,
                onValueChange as Function1<Boolean, Unit>,
                `$composer`,
                updateChangedFlags(`$changed` or 1)
            )
            1 -> CorporateActionDetailAmountInput(
                modifier,
                expanded as TextFieldValue,
                text as String,
                primary as CorporateActionDetailResponse.Data.Option,
                enabled,
                secondary as CorporateActionDetailResponse,
                readOnly,
                onValueChange as Function1<TextFieldValue, Unit>,
                `$composer`,
                updateChangedFlags(`$changed` or 1)
            )
            else -> CorporateActionDetailPriceField(
                modifier,
                text as TextFieldValue,
                enabled,
                expanded as CorporateActionDetailResponse.Data.Option,
                primary as ScreenControls,
                readOnly,
                secondary as CorporateActionDetailViewModel,
                onValueChange as Function1<TextFieldValue, Unit>,
                `$composer`,
                updateChangedFlags(`$changed` or 1)
            )
        }
    }
}

/*
 * One callback type serves two events: a focus change on an input field and a slider range
 * selection. In focus variants 0 and 1, the first constructor argument must be a CoroutineScope
 * and the third a BringIntoViewRequester. In the slider variant they must be ScreenControls and a
 * SearchFilterEtfBuilder. Each branch casts them with as, so a mismatch throws ClassCastException.
 * The slider branch keeps the builder's stored range and its two text inputs in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.slider.ext.BoleroSliderHelper
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Variants 0 and 1 bring a focused input into view; any other variant applies a selected slider range.
 */
internal class EtfFocusRangeCallback(
    val scopeOrControls: Any?,
    val variant: Int,
    val requesterOrFilter: Any?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (variant) {
            0 -> {
                val focusState = it as FocusState
                val scope = scopeOrControls as CoroutineScope
                val bringIntoViewRequester = requesterOrFilter as BringIntoViewRequester
                // Only gaining focus scrolls; losing focus does nothing. bringIntoView suspends,
                // so it is launched in the scope instead of being called from this non-suspending
                // callback.
                if (focusState.isFocused) {
                    scope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }

            1 -> {
                val focusState = it as FocusState
                val scope = scopeOrControls as CoroutineScope
                val bringIntoViewRequester = requesterOrFilter as BringIntoViewRequester
                if (focusState.isFocused) {
                    scope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }

            else -> {
                val range = it as ClosedFloatingPointRange<Float>
                val screenControls = scopeOrControls as ScreenControls
                val filterBuilder = requesterOrFilter as SearchFilterEtfBuilder
                // The event is tracked on each call of this branch, before any builder state
                // changes.
                screenControls.analyticsProvider.track(AnalyticsEvent.SearchEtfTerEvent())
                // Both bounds are formatted with the Count decimal settings, and the two strings
                // fill the first and second inputs.
                val (firstFormatted, secondFormatted) = with(BoleroSliderHelper) { range.formatRange(
                    DecimalConfig.Count
                ) }
                // The range goes into secondRange, while its text goes into firstInput and
                // secondInput.
                filterBuilder.secondRange.value = range
                // Each input gets its cursor placed after its last character, so typing after a
                // slider move continues at the end of the text.
                filterBuilder.firstInput = (
                    TextFieldValue(
                        text = firstFormatted,
                        selection = TextRange(firstFormatted.length)
                    )
                )
                filterBuilder.secondInput = (
                    TextFieldValue(
                        text = secondFormatted,
                        selection = TextRange(secondFormatted.length)
                    )
                )
            }
        }
    }
}

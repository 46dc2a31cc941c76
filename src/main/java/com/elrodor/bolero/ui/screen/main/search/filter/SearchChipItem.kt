package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.ui.component.common.chip.BoleroChip

/**
 * The security type chip at an index of the filter's chip row ("all" for null); a tap selects the
 * type through the handler. Its composable form takes the item scope, the index, the composer and
 * the changed flags.
 */
class SearchChipItem(
    private val chips: List<*>,
    private val filter: SearchFilterBuilder,
    private val onChipSelected: SearchFilterTypeHandler,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val type = chips[index] as SecurityType?
        BoleroChip(
            text = type?.labelRes()?.let { stringResource(it) }
                ?: stringResource(R.string.search_filter_type_all),
            selected = filter.securityType == type,
            onClick = { onChipSelected(type) }
        )
    }

    // A plain cast: a cast to Function4 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, index, composer, changed)
    }
}

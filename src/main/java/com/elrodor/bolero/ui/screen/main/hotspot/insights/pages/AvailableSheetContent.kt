/*
 * Emits one full-width line of body text from a fixed string resource, shaped as a
 * RowScope-Composer-Int function so a caller can pass it as row content. The file-level Suppress
 * lets it call invokeComposable from the runtime's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlin.Function3
import kotlin.Unit
import androidx.compose.runtime.internal.invokeComposable

/**
 * Declared as an object because it keeps no state, so one instance serves every caller.
 */
object AvailableSheetContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = invokeComposable(composer) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = 2131821575),
            style = BoleroTheme.typography.body.regular,
        )
    }
}

/*
 * Stateless composable singleton that draws a tiny inverse loader. It holds no fields, so every
 * caller can share INSTANCE.
 */
package com.elrodor.bolero.ui.screen.main.search.filter;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.loader.BoleroLoaderKt;
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize;
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterLoaderComposable implements Function2 {
    public static final FilterLoaderComposable INSTANCE = new FilterLoaderComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // When the masked changed flags equal 2 and the composer is skipping, the loader is not
        // emitted again.
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Only the third of the four padding values is non-zero, at 8.
            BoleroLoaderKt.BoleroLoader(ValueClassBridge.padding(Modifier.Companion, 0.0f, 0.0f, 8, 0.0f), BoleroLoaderSize.TINY, BoleroLoaderType.INVERSE, composer, 438, 0);
        }
        return Unit.INSTANCE;
    }
}

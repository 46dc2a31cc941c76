package com.elrodor.bolero.data.provider;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class BoleroResourcesKt {
    public static final BoleroResources rememberBoleroResources(Composer composer) {
        Composer impl = (Composer) composer;
        impl.startReplaceGroup(1059518688);
        Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        impl.startReplaceGroup(-323371340);
        boolean changed = impl.changed(context);
        Object remembered = impl.rememberedValue();
        // A new BoleroResources is built only when the context check reports a change or the
        // stored value equals Composer.Companion.getEmpty(); otherwise the stored instance is reused.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new BoleroResources(context);
            impl.updateRememberedValue(remembered);
        }
        BoleroResources boleroResources = (BoleroResources) remembered;
        impl.endReplaceGroup();
        impl.endReplaceGroup();
        return boleroResources;
    }
}

package com.elrodor.bolero.data.provider;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class BoleroResourcesKt {
    public static final BoleroResources rememberBoleroResources(Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(1059518688);
        Context context = (Context) impl.l(AndroidCompositionLocals_androidKt.b);
        impl.a0(-323371340);
        boolean changed = impl.g(context);
        Object remembered = impl.P();
        // A new BoleroResources is built only when the context check reports a change or the
        // stored value equals Composer.Companion.b; otherwise the stored instance is reused.
        if (changed || remembered == Composer.Companion.b) {
            remembered = new BoleroResources(context);
            impl.k0(remembered);
        }
        BoleroResources boleroResources = (BoleroResources) remembered;
        impl.s(false);
        impl.s(false);
        return boleroResources;
    }
}

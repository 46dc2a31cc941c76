/*
 * Composes the confirmation page parts of a loaded US contract configuration as a full-width
 * page-part component with zero padding, and passes the screen controls through. The constructor
 * accepts only a Success state. Each invocation reads the page parts from that captured state
 * instead of storing them.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.compose.ValueClassBridge;

import com.elrodor.bolero.data.model.local.contracts.USContractConfig;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponentKt;
import com.elrodor.bolero.ui.screen.ScreenControls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class USContractsOverviewContent implements Function2 {
    public final ScreenControls screenControls;
    public final NetworkDataState dataState;

    public USContractsOverviewContent(ScreenControls screenControls, NetworkDataState.Success networkDataState) {
        this.screenControls = screenControls;
        this.dataState = networkDataState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            float f = 0;
            Dp.Companion companion = Dp.Companion;
            // All four sides use f = 0, so the parts sit flush against the surrounding layout.
            PaddingValues paddingValuesImpl = ValueClassBridge.paddingValues(f, f, f, f);
            NetworkDataState networkDataState = this.dataState;
            // These casts depend on the data inside the Success state being a USContractConfig.
            // Any other type throws a ClassCastException during composition.
            List pageParts = ((USContractConfig) ((NetworkDataState.Success) networkDataState).data).getConfirmation().getPageParts();
            // Default mask 104 is binary 1101000. Bits 3, 5 and 6 send the null, false and null
            // arguments to their defaults, while modifier, controls, padding and pageParts are
            // used as given.
            BoleroPagePartComponentKt.BoleroPagePartComponent(modifier, this.screenControls, paddingValuesImpl, null, pageParts, false, null, composer, 33222, 104);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}

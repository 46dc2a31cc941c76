/*
 * Composable body that shows one button labeled with general_next_button and wires its click to an
 * OrderViewModelProvider chosen by the variant given at construction. Variant 0 uses provider
 * variant 7, and every other value goes to the default branch and uses provider variant 17. Each
 * branch runs its own skip check before it builds the button.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderButtonContent implements Function2 {
    /**
     * Only 0 is tested; 1, -1 or any other value takes the default branch. For example, variant 3
     * makes the click run OrderViewModelProvider variant 17.
     */
    public final int variant;
    public final OrderViewModel viewModel;

    public OrderButtonContent(OrderViewModel orderViewModel, int i) {
        this.variant = i;
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variants show the same button; only the click action differs.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skips the button when no input is marked changed and getSkipping() holds.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // A new click provider is built from the view model each time this branch runs; it
                // is not remembered between runs.
                BoleroButtonKt.BoleroButton(null, null, StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.general_next_button, composer, 0), null, null, null, false, false, false, false, null, (kotlin.jvm.functions.Function0) new OrderViewModelProvider(this.viewModel, 7), composer, 0, 0, 2043);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroButtonKt.BoleroButton(null, null, StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.general_next_button, composer, 0), null, null, null, false, false, false, false, null, (kotlin.jvm.functions.Function0) new OrderViewModelProvider(this.viewModel, 17), composer, 0, 0, 2043);
                return Unit.INSTANCE;
            }
        }
    }
}

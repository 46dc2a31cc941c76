package com.elrodor.bolero.ui.screen.main.ipo.order;

import com.elrodor.bolero.data.model.local.ipo.IpoOrderFormStep;

/**
 * The step-to-branch table of the IPO order header (IpoOrderHeader): branch 1, the header with
 * the IPO's detail tile and the back action to the first step, is the OVERVIEW step, whose body
 * doesn't show the IPO; the first step (whose body shows it) has no entry and takes the plain header.
 */
public final class IpoOrderScreenKt$IpoOrderScreen$3$WhenMappings {
    public static final int[] $SwitchMap$com$icapps$bolero$data$model$local$ipo$IpoOrderFormStep;

    static {
        int[] map = new int[IpoOrderFormStep.values().length];
        map[IpoOrderFormStep.OVERVIEW.ordinal()] = 1;
        $SwitchMap$com$icapps$bolero$data$model$local$ipo$IpoOrderFormStep = map;
    }

    private IpoOrderScreenKt$IpoOrderScreen$3$WhenMappings() {
    }
}

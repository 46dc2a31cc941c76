package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus;

/**
 * The status-to-branch table of the header's status label (ConstrainContentToBar, variant 0):
 * branch 1 to 3 "open", 6 "registered on the date", 7 "processed", 0 (no entry) the unknown label.
 * Only the statuses whose label follows from their name have an entry: OPEN, REGISTERED and
 * PAST_EVENT; every other status shows the unknown label.
 */
public final class CorporateActionDetailHeaderComponentKt$CorporateActionDetailHeaderComponent$1$1$WhenMappings {
    public static final int[] $SwitchMap$com$icapps$bolero$data$model$local$corpactions$CorporateActionStatus;

    static {
        int[] map = new int[CorporateActionStatus.values().length];
        map[CorporateActionStatus.OPEN.ordinal()] = 1;
        map[CorporateActionStatus.REGISTERED.ordinal()] = 6;
        map[CorporateActionStatus.PAST_EVENT.ordinal()] = 7;
        $SwitchMap$com$icapps$bolero$data$model$local$corpactions$CorporateActionStatus = map;
    }

    private CorporateActionDetailHeaderComponentKt$CorporateActionDetailHeaderComponent$1$1$WhenMappings() {
    }
}

/*
 * Supplies three kinds of text about a corporate-action detail response, chosen by classId. A
 * value of 0 gives a status label, 1 gives a ratio sentence, and any other value gives the
 * description. Each branch unboxes its composer, opens a replace group and builds its string from
 * the captured response. It closes the group before returning, so the composer sees balanced
 * groups whichever branch runs.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus;
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse;
import com.elrodor.bolero.data.util.format.DateFormatter;

import kotlin.jvm.functions.Function2;

public final class ConstrainContentToBar implements Function2 {
    /**
     * Selects the branch in invoke and is fixed at construction, so one instance always produces
     * the same kind of text.
     */
    public final int classId;
    /**
     * May be null for classId 1 and the default branch, since both check it. The classId 0 branch
     * reads it directly, so that branch needs a non-null response.
     */
    public final CorporateActionDetailResponse $response;

    public ConstrainContentToBar(CorporateActionDetailResponse corporateActionDetailResponse, int i) {
        this.classId = i;
        this.$response = corporateActionDetailResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl = (Composer) composer;
                // Each startReplaceGroup call in this method is matched by an endReplaceGroup() before the value is
                // returned, and a new branch must keep that pairing.
                composerImpl.startReplaceGroup(562394724);
                CorporateActionDetailResponse response = this.$response;
                CorporateActionStatus corporateActionStatus = response.status;
                // Map the status to its position in the generated when-table, -1 when absent
                int corporateActionStatus2 = corporateActionStatus == null ? -1 : CorporateActionDetailHeaderComponentKt$CorporateActionDetailHeaderComponent$1$1$WhenMappings.$SwitchMap$com$icapps$bolero$data$model$local$corpactions$CorporateActionStatus[corporateActionStatus.ordinal()];
                String str2;
                // The mapped position drives this switch, not the raw ordinal. A null status gives
                // -1 and falls to the default label, as does any position that is not listed.
                switch (corporateActionStatus2) {
                    // Positions 1, 2 and 3 share one label, and positions 4 and 5 share another.
                    case 1:
                    case 2:
                    case 3:
                        str2 = com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(composerImpl, 2006069988, 2131820924, composerImpl, false);
                        break;
                    case 4:
                    case 5:
                        str2 = com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(composerImpl, 2006076194, 2131820926, composerImpl, false);
                        break;
                    case 6:
                        // This branch opens its own nested group because it calls stringResource
                        // directly with a format argument, and it closes that group before the
                        // break.
                        composerImpl.startReplaceGroup(2006080127);
                        DateFormatter dateFormatter = DateFormatter.INSTANCE;
                        // A missing date is passed on as 0L instead of skipping the label.
                        Long l2 = response.date;
                        // The formatted date is inserted into the string resource as its single
                        // format argument.
                        str2 = StringResources_androidKt.stringResource(2131820923,
                                new Object[]{com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(l2 != null
                                        ? l2.longValue() : 0L, dateFormatter, false)}, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                        break;
                    case 7:
                        str2 = com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(composerImpl, 2006087975, 2131820925, composerImpl, false);
                        break;
                    case 8:
                        str2 = com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(composerImpl, 2006091911, 2131820922, composerImpl, false);
                        break;
                    // Covers -1 and any position outside 1 to 8.
                    default:
                        str2 = com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(composerImpl, 2006094917, 2131820927, composerImpl, false);
                        break;
                }
                composerImpl.endReplaceGroup();
                return str2;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl2 = (Composer) composer2;
                composerImpl2.startReplaceGroup(-903868275);
                CorporateActionDetailResponse corporateActionDetailResponse = this.$response;
                // A null response yields null text. Otherwise ratio and ratioUnit are joined with
                // one space and inserted into the resource; for example, 2 and shares give "2
                // shares".
                String str = corporateActionDetailResponse == null ? null
                        : StringResources_androidKt.stringResource(2131820859,
                                new Object[]{corporateActionDetailResponse.ratio + " " + corporateActionDetailResponse.ratioUnit},
                                composerImpl2, 0);
                composerImpl2.endReplaceGroup();
                return str;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl3 = (Composer) composer3;
                composerImpl3.startReplaceGroup(-1748317706);
                CorporateActionDetailResponse corporateActionDetailResponse2 = this.$response;
                // Returns the description as stored, or null when there is no response, with no
                // resource lookup.
                String str3 = corporateActionDetailResponse2 != null ? corporateActionDetailResponse2.description : null;
                composerImpl3.endReplaceGroup();
                return str3;
        }
    }
}

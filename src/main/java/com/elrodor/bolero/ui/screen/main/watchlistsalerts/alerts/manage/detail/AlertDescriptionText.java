/*
 * Produces the alert's description text for a composable, capitalized. The constructor only
 * accepts a Success state, and invoke reads the alert out of that state inside a replace group and
 * returns the resulting string.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse;
import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.util.ext.StringExtKt;

import kotlin.jvm.functions.Function2;

public final class AlertDescriptionText implements Function2 {
    public final NetworkDataState $dataState;
    public final BoleroResources $resources;

    public AlertDescriptionText(NetworkDataState.Success networkDataState, BoleroResources boleroResources) {
        this.$dataState = networkDataState;
        this.$resources = boleroResources;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ((Composer) composer).startReplaceGroup(1539482547);
        // The cast to Success holds because the constructor only accepts a Success.
        // buildDescription gets the resources and true, and StringExtKt.capitalize is applied to
        // the result.
        String strBuildDescription = StringExtKt.capitalize(((AlertsResponse.Alert) ((NetworkDataState.Success) this.$dataState).data).buildDescription(this.$resources, true));
        ((Composer) composer).endReplaceGroup();
        return strBuildDescription;
    }
}

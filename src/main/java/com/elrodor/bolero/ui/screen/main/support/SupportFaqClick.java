/*
 * Click handler for a support FAQ row. When invoked, it turns the captured tags into their names
 * and navigates to the support detail destination with the row's id and title.
 */
package com.elrodor.bolero.ui.screen.main.support;

import kotlin.collections.CollectionsKt;
import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.local.support.SupportTag;
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SupportFaqClick implements Function0 {
    public final SupportInfoResponse.FaqRow faqRow;
    public final ScreenControls screenControls;
    public final List<SupportTag> tags;

    public SupportFaqClick(ScreenControls screenControls, List<SupportTag> list, SupportInfoResponse.FaqRow faqRow) {
        this.screenControls = screenControls;
        this.tags = list;
        this.faqRow = faqRow;
    }

    @Override
    public final Object invoke() {
        NavController navController = this.screenControls.navController;
        // The detail destination receives the tags by their enum names.
        ArrayList<String> tagNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.tags, 10));
        // Names are added in tag order. collectionSizeOrDefault above sizes the list to the tag
        // count, and an empty tag list gives an empty name list.
        for (SupportTag tag : this.tags) {
            tagNames.add(tag.name());
        }
        // The two null arguments pass no navigation options and no navigator extras.
        navController.navigate(new MainDestination.Support.Detail(tagNames, this.faqRow.rowId, this.faqRow.title), null, null);
        return Unit.INSTANCE;
    }
}

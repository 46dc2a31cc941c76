/*
 * Click handler for a support lexicon row that works like the FAQ handler. It turns the captured
 * tags into names and navigates to the same support detail destination with the lexicon row's id
 * and title.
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

public final class SupportLexiconClick implements Function0 {
    public final SupportInfoResponse.LexiconRow lexiconRow;
    public final ScreenControls screenControls;
    public final List<SupportTag> tags;

    public SupportLexiconClick(ScreenControls screenControls, List<SupportTag> list, SupportInfoResponse.LexiconRow lexiconRow) {
        this.screenControls = screenControls;
        this.tags = list;
        this.lexiconRow = lexiconRow;
    }

    @Override
    public final Object invoke() {
        NavController navController = this.screenControls.navController;
        // The detail destination receives the tags by their enum names.
        ArrayList<String> tagNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.tags, 10));
        // Names keep the tag order, and the list is sized to the tag count by
        // collectionSizeOrDefault. An empty tag list sends the destination an empty name list.
        for (SupportTag tag : this.tags) {
            tagNames.add(tag.name());
        }
        // No navigation options or navigator extras are passed.
        navController.navigate(new MainDestination.Support.Detail(tagNames, this.lexiconRow.rowId, this.lexiconRow.title), null, null);
        return Unit.INSTANCE;
    }
}

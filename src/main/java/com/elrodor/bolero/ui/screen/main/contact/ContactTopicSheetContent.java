/*
 * Fills a bottom sheet with a single-choice list of contact topics. The topics come from the view
 * model's topicsState: only a Success with non-null data supplies its rows, and every other case
 * gives an empty list. The title is a string resource, labels come from TopicLabelMapper, and the
 * current choice is selectedTopic. Picking an item runs a MultiLambda holding the view model, code
 * 14 and the dialog.
 */
package com.elrodor.bolero.ui.screen.main.contact;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.lambdas.MultiLambda;

import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function4;

public final class ContactTopicSheetContent implements Function4 {
    public final ContactMessageViewModel viewModel;

    public ContactTopicSheetContent(ContactMessageViewModel contactMessageViewModel) {
        this.viewModel = contactMessageViewModel;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope scope = (ColumnScope) obj;
        BoleroComposeSheet dialog = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        // The returned int is the change-flag word that the two checks below test and extend.
        int intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, scope, "$this$showBottomSheet", dialog, "dialog");
        // When bits 112 are clear, bit 32 is set if changed(dialog) is true, otherwise bit 16.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(dialog) ? 32 : 16;
        }
        // With 721 masked to 144 and getSkipping() true, skipToGroupEnd() runs and the sheet body is not emitted.
        if ((intValue & 721) == 144) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ContactMessageViewModel contactMessageViewModel = this.viewModel;
        NetworkDataState.Success success = NetworkDataStateKt.successOrNull((NetworkDataState) contactMessageViewModel.topicsState.getValue());
        // The list starts as null, so a missing Success and a Success with null data both end up
        // at the empty-list fallback.
        List list = null;
        if (success != null) {
            ContactTopicsResponse topicsResponse = (ContactTopicsResponse) success.data;
            if (topicsResponse != null) {
                list = topicsResponse.rows;
            }
        }
        if (list == null) {
            // The EmptyList fallback means SelectionSheet is never handed a null list.
            list = EmptyList.INSTANCE;
        }
        String title = StringResources_androidKt.stringResource(2131821139, composer, 0);
        TopicLabelMapper labelMapper = TopicLabelMapper.INSTANCE;
        ContactTopicsResponse.Row selectedItem = contactMessageViewModel.selectedTopic.getValue();
        // (intValue >> 3) & 14 moves the dialog's bit 32 or 16 down to 4 or 2. For example, 32 >>
        // 3 = 4 and 4 & 14 = 4, so the flags become 512 | 4 = 516.
        SelectionSheetKt.SelectionSheet(dialog, title, list, labelMapper, selectedItem, null, (kotlin.jvm.functions.Function1) new MultiLambda(contactMessageViewModel, 14, dialog), composer, 512 | ((intValue >> 3) & 14), 32);
        return Unit.INSTANCE;
    }
}

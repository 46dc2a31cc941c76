/*
 * Turns a tap on a corporate action document into a no-argument callback: invoke passes the
 * captured Document to the captured view model's navigateToDocument and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents;

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DocumentSelectAction implements Function0 {
    public final CorporateActionDetailViewModel viewModel;
    public final CorporateActionDetailResponse.Document document;

    /**
     * The parameter order differs from the field order: the document comes first and the view
     * model second.
     */
    public DocumentSelectAction(CorporateActionDetailResponse.Document document, CorporateActionDetailViewModel corporateActionDetailViewModel) {
        this.viewModel = corporateActionDetailViewModel;
        this.document = document;
    }

    @Override
    public final Object invoke() {
        this.viewModel.navigateToDocument(this.document);
        return Unit.INSTANCE;
    }
}

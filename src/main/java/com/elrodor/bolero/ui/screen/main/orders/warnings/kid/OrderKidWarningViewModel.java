/*
 * Holds the state for the KID document warning: a download URL provider given at construction,
 * plus public mutable fields for the controls, the URL string and the document. Its download
 * lambda does no work until it is invoked.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.kid;

import androidx.lifecycle.ViewModel;

import com.elrodor.bolero.data.model.responses.orders.form.OrderKidDocument;
import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderKidWarningViewModel extends ViewModel {
    public ScreenControls controls;
    public String pdfUrl;
    public OrderKidDocument kidDocument;
    public final DownloadUrlProvider downloadUrlProvider;

    public OrderKidWarningViewModel(DownloadUrlProvider downloadUrlProvider) {
        this.downloadUrlProvider = downloadUrlProvider;
    }

    public final DownloadUrlProvider getUrlProvider() {
        return downloadUrlProvider;
    }

    /** The notation the KID document belongs to (kept in pdfUrl). */
    public final String getIwNotation() {
        return pdfUrl;
    }

    /** Opens the KID document: the download case of the news lambda dispatcher. */
    public final Function0<Unit> getDownloadLambda() {
        // Each call returns a new lambda, and each invocation builds a fresh LambdaDispatcher with
        // case 4 and this view model, so it sees the fields as they are at that moment.
        return () -> {
            new LambdaDispatcher(4, this).invoke();
            return Unit.INSTANCE;
        };
    }
}

package com.elrodor.bolero.ui.screen.main.orders.warnings.kid;

import androidx.lifecycle.ViewModel;

import com.elrodor.bolero.data.model.responses.orders.form.OrderKidDocument;
import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider;
import com.elrodor.bolero.ui.screen.ScreenControls;

/**
 * Only downloadUrlProvider is set here; controls, pdfUrl and kidDocument stay null until assigned.
 */
public final class OrderKidWarningViewModel extends ViewModel {
    public ScreenControls controls;
    public String pdfUrl;
    public OrderKidDocument kidDocument;
    public final DownloadUrlProvider downloadUrlProvider;

    public OrderKidWarningViewModel(DownloadUrlProvider downloadUrlProvider) {
        this.downloadUrlProvider = downloadUrlProvider;
    }
}

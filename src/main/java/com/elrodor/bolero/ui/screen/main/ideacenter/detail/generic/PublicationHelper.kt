/*
 * Opens a publication of an idea list in the PDF viewer with sharing disabled, after recording an
 * analytics screen. The list uuid chooses the analytics event, and the publication title is passed
 * as its item name. Tracking runs before the download URL is checked, so a publication without a
 * URL is still tracked but not opened.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination

object PublicationHelper {
    fun openPublication(
        controls: ScreenControls,
        publication: IdeaPublicationUpdatesResponse.Publication,
        listUuid: String,
    ) {
        // "126831" is the Benelux updates list
        val screen = if (listUuid == "126831") {
            AnalyticsScreen.TrackIdeacenterBeneluxAllUpdatesDetailScreen(
                "ideacenter_Benelux_all_updates_detail",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(publication.title))
            )
        } else {
            // Every list uuid other than the one above is tracked under this search-list event.
            AnalyticsScreen.TrackSearchIdeaCenterListUpdatesDetailScreen(
                "search_ideacenter_list_updates_detail",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(publication.title))
            )
        }

        controls.analyticsProvider.trackScreen(screen)

        controls
            .navController
            .navigate(
                route = publication
                    .downloadUrl
                    ?.let {
                        // The route argument is evaluated before navigate runs, so the elvis
                        // return on a null URL skips navigation entirely.
                        SharedDestination.PdfView(
                            url = it,
                            title = publication.title,
                            allowSharing = false,
                        )
                    } ?: return
            )
    }
}

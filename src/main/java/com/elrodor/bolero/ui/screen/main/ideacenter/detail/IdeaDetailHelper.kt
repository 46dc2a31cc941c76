/*
 * Routes a tapped idea to one of three screens by its pageType string. Downloadable ideas go to a
 * PDF viewer, "most-traded-stocks" goes to its own screen, and any other value goes to the generic
 * idea detail screen. The object holds no state, and all navigation goes through the caller's
 * navController.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail

import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.shared.SharedDestination

object IdeaDetailHelper {
    fun openIdea(controls: ScreenControls, idea: IdeasResponse.Idea) {
        when (idea.pageType) {
            "download-pdf" -> {
                // A "download-pdf" idea with a null downloadUrl makes the function return without
                // navigating, so tapping it does nothing.
                idea
                    .downloadUrl
                    ?.let {
                        // Ideas open the PDF viewer with sharing allowed; publications open it with
                        // false.
                        controls
                            .navController
                            .navigate(
                                SharedDestination.PdfView(
                                    url = it,
                                    title = idea.title,
                                    allowSharing = true,
                                )
                            )
                    } ?: return
            }

            "most-traded-stocks" -> {
                controls
                    .navController
                    .navigate(
                        MainDestination
                            .Ideas
                            .MostTradedStocks(
                                id = idea.uuid,
                                title = idea.title,
                            )
                    )
            }

            else -> {
                // Any pageType not matched above falls through here, so unknown types open the
                // generic detail screen by uuid.
                controls
                    .navController
                    .navigate(MainDestination.Ideas.Detail(idea.uuid))
            }
        }
    }
}

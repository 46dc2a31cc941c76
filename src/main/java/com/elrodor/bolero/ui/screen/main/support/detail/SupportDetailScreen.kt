/*
 * Shows the detail page for one support entry. On entry it tracks an analytics screen for each
 * search filter tag, with the entry title as faq_name, and then asks the shared view model to load
 * the overview. SupportDetailContent renders the entry from that model's state.
 */
package com.elrodor.bolero.ui.screen.main.support.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel
import com.elrodor.bolero.ui.screen.main.support.detail.content.SupportDetailContent

@Composable
fun SupportDetailScreen(
    controls: ScreenControls,
    model: SupportOverviewViewModel,
    faqId: String,
    title: String,
    searchFilterTags: ArrayList<SupportTag>,
) {
    // Keyed on the model, so tracking and loading run when the screen enters composition, and
    // again only for a different model instance.
    LaunchedEffect(key1 = model) {
        for (filterTag in searchFilterTags) {
            // Tags without an analytics screen are skipped and not tracked.
            val analyticsScreen = filterTag.analyticsScreen() ?: continue
            analyticsScreen.parameters.add(AnalyticsScreenParameters.FaqNameParameter("faq_name", title))
            controls.analyticsProvider.track(analyticsScreen)
        }
        model.loadOverview(controls, searchFilterTags)
    }
    BoleroScaffold(
        topBar = { ContactHeaderContent(controls, 1).invoke(currentComposer, 0) },
    ) {
        // padding(it) applies the scaffold's inner padding, so the content stays clear of the top
        // bar.
        SupportDetailContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            controls = controls,
            model = model,
            showFooter = true,
            id = faqId,
        )
    }
}

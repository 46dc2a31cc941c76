/*
 * Shows the support overview as a scaffold, with the contact header as its top bar and
 * SupportContentSlot as its body. Its view model starts loading the overview when the screen
 * enters composition.
 */
package com.elrodor.bolero.ui.screen.main.support

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent

/**
 * Support screen with lexicon and FAQ sections.
 */
@Composable
fun SupportOverviewScreen(
    controls: ScreenControls,
    model: SupportOverviewViewModel,
    tags: ArrayList<SupportTag>,
    showContact: Boolean,
) {
    // The cast throws if the screen is hosted by anything other than an AppCompatActivity.
    val context = LocalContext.current as AppCompatActivity
    LaunchedEffect(context) {
        context.setEdgeToEdge(true)
    }
    // This is keyed on model, so the load runs again only when a different view model instance is
    // passed. It does not rerun on recomposition or when tags or controls change.
    LaunchedEffect(model) {
        model.loadOverview(controls, tags)
    }

    BoleroScaffold(
        topBar = { ContactHeaderContent(controls, 1).invoke(currentComposer, 0) },
        content = {
            SupportContentSlot(
                viewModel = model,
                controls = controls,
                showContact = showContact,
                tags = tags,
            ).invoke(it)
        }
    )
}

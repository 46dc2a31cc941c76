/*
 * Shows the ifimawar notes block of the hotspot screen. A launched effect asks the view model to
 * fetch notes for the given notation, and the composable then renders from the view model's notes
 * state. While loading it shows a padded loading indicator. Once data arrives it shows an
 * informational stamp above the page-part content, and the error state draws nothing.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

@Composable
fun HotspotContentIfimawarComponent(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    iwNotation: String,
) {
    // The effect is keyed only on the view model, so the fetch runs once per view model instance;
    // a new iwNotation with the same view model does not start a new fetch.
    LaunchedEffect(viewModel) {
        viewModel.fetchIfimawar(iwNotation)
    }
    // The branch is picked from the current notes state each time this composes.
    when (val notesState = viewModel.notesState.value) {
        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier.padding(16.dp)
            )
        }

        is NetworkDataState.Success -> {
            val data = notesState.data
            // The stamp is a light, filled informational label padded 16dp on each side, and it
            // sits directly above the notes content.
            BoleroStamp(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = { stringResource(R.string.data_security_type_ifimawar) },
                type = BoleroStampType.Informational(
                    filled = true,
                    version = BoleroStampVersion.LIGHT,
                    null
                )
            )
            BoleroPagePartComponent(
                modifier = Modifier.fillMaxWidth(),
                controls = controls,
                data = data,
            )
        }

        is NetworkDataState.Error -> {

        }
    }
}

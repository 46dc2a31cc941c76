/*
 * Provides the last item of the support overview list: SupportFooter with a 16dp spacer above and
 * below. Its state is cast to Success when drawn, and the payload's showAcademy flag decides
 * whether the footer shows the academy message.
 */
package com.elrodor.bolero.ui.screen.main.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.support.component.SupportFooter

// Lazy list item showing the support footer between two spacers.
class SupportFooterItem(
    val controls: ScreenControls,
    val state: NetworkDataState<SupportInfoResponse>,
    val showContact: Boolean,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.size(16.dp))
        // showContact is passed through unchanged and reaches only the mail contact action.
        SupportFooter(
            controls,
            (state as NetworkDataState.Success<SupportInfoResponse>).data.showAcademy,
            showContact
        )
        Spacer(Modifier.size(16.dp))
    }

}

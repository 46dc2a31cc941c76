/*
 * Draws one label-value line per phone number from a successful contact info load.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.state.ContactInfoUiState
import app.compose.lambdas.ComposeLambdaDispatcher

class PhoneNumbersBlockContent(data: NetworkDataState.Success<*>) :
    Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * Stored under the wider NetworkDataState type, so invoke casts it back to Success; the
   * constructor only accepts Success, so that cast holds.
   */
  val `$data`: NetworkDataState<*> = data

  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val phoneNumbers = ((this.`$data` as NetworkDataState.Success<*>).data as ContactInfoUiState).phoneNumberList
      // A null phone number list draws nothing, as does an empty one; each entry uses its own
      // phoneNumberLabel.
      if (phoneNumbers != null) {
        for (state in phoneNumbers) {
          BoleroLabelValue(null, state.phoneNumberLabel, null, 0, ComposeLambdaDispatcher(16, state), 0, null, composer, 0, 109)
        }
      }
    }
  }
}

/*
 * Supplies the column content for one of two settings label blocks over the same successful load,
 * picking the block by id.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue

class SettingsBlockLabelContent(data: NetworkDataState.Success<*>, val `$id`: Int) :
    Function3<ColumnScope, Composer, Int, Unit> {
  val `$data`: NetworkDataState<*> = data

  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    // Id 0 builds the primary block with PrimaryBlockValueContent. Any other id, such as 1 or -1,
    // builds the secondary block with SecondaryBlockValueContent. Each block sits under its own
    // string resource label.
    when(this.`$id`) {
      0 -> {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          BoleroLabelValue(null, stringResource(2131822431, composer), null, 0,
              PrimaryBlockValueContent(this.`$data` as NetworkDataState.Success<*>), 0, null, composer, 0, 109)
        }
      }
      else -> {
        // This is the same skip test as the first branch. A changed value of 16 masks to 16 and
        // skips when skipping is allowed, while 17 masks to 17 and always draws.
        if ((changed and 0x51) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          BoleroLabelValue(null, stringResource(2131822425, composer), null, 0,
              SecondaryBlockValueContent(this.`$data` as NetworkDataState.Success<*>), 0, null, composer, 0, 109)
        }
      }
    }
  }
}

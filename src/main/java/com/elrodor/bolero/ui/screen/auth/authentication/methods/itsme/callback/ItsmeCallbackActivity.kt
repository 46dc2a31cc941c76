/*
 * Receives the itsme callback deep link, passes the intent's data URI to the injected
 * ItsmeCallback events, then brings AuthActivity back to the front and finishes itself. The
 * callback is handled in onResume using the launching intent, and in onNewIntent for an intent
 * delivered to an already running instance.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ItsmeCallbackActivity : Hilt_ItsmeCallbackActivity() {
  @Inject
  lateinit var itsmeCallback: ItsmeCallback

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      Dummy()
    }
  }

  override fun onResume() {
    super.onResume()
    handleCallbackIntent(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleCallbackIntent(intent)
  }

  /**
   * A missing intent or data URI is emitted as null.
   */
  fun handleCallbackIntent(intent: Intent?) {
    itsmeCallback.events.tryEmit(intent?.data)

    // Bring the auth activity back to the front
    val intent = Intent(this, AuthActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    startActivity(intent)

    finish()
  }
}

/** This activity only hands the callback on; it shows nothing while it does. */
@Composable
private fun Dummy() {
}

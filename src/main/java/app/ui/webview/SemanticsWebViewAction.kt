/*
 * Implements three unrelated single-argument callbacks in one class. Each branch casts its
 * argument and data2/data3 to what it needs. The boolean webChromeClient acts as a per-branch
 * switch: it enables the click action, sets the selected state, or attaches the download listener.
 */
package app.ui.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui.semantics.SemanticsClickAction
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.shared.webview.WebViewDownloadListener

/**
 * Shared lambda body; [data] selects whether it applies dialog semantics (0),
 * text semantics (1) or configures a web view (anything else).
 */
class SemanticsWebViewAction(
  val data: Int,
  val data2: Any?,
  val data3: Any?,
  val webChromeClient: Boolean,
) : (Any?) -> Unit {

  /**
   * Shortcut for tab semantics: it fixes data to 1 and passes selected as the boolean flag.
   */
  constructor(text: String?, subtitle: String?, selected: Boolean) : this(1, text, subtitle, selected)

  override fun invoke(arg: Any?) {
    when (data) {
      0 -> {
        val receiver = arg as SemanticsPropertyReceiver
        val resources = data2 as BoleroResources
        receiver.heading()
        if (webChromeClient) {
          // The click label comes from a string resource, and the click runs the function captured
          // in data3. Without the flag, only the heading is set.
          receiver.onClick(resources.getString(2131821116), SemanticsClickAction(data3 as Function0<*>, 3))
        }
      }
      1 -> {
        val receiver = arg as SemanticsPropertyReceiver
        val text = data2 as String
        val subtitle = data3 as String?
        receiver.contentDescription = text + ", " + (subtitle ?: "")
        receiver.selected = webChromeClient
        receiver.role = Role.Tab
      }
      else -> {
        val view = arg as WebView
        @Suppress("UNCHECKED_CAST")
        val webViewRef = data2 as MutableState<WebView?>
        val context = data3 as Context
        // Stores the created view in the shared state so code holding that state can reach it.
        webViewRef.value = view
        view.settings.javaScriptEnabled = true
        // Downloads get a listener only when the flag is set; otherwise none is attached here.
        if (webChromeClient) {
          view.setDownloadListener(WebViewDownloadListener(context))
        }
      }
    }
  }
}

/*
 * Gives page JavaScript a method that opens an image URL, which may be null, in a full-screen
 * viewer dialog.
 */
package com.elrodor.bolero.ui.component.common.pagepart

import android.webkit.JavascriptInterface
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.imageviewer.ImageViewerDialog

class PagePartJavascriptInterface(
    val controls: ScreenControls
) {

    @JavascriptInterface
    fun openImage(imageUrl: String?) {
        controls.dialogController.showFullScreenDialog { dialog ->
            ImageViewerDialog(dialog, imageUrl)
        }
    }
}

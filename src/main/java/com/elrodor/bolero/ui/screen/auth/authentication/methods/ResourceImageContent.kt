/*
 * Renders a drawable resource stretched to fill its parent, typed as a composable function of one
 * string so it fits where such a content lambda is expected.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.ext.painterResource

class ResourceImageContent(private val iconResId: Int) : @Composable (String) -> Unit {

    @Composable
    override fun invoke(value: String) {
        // A null content description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

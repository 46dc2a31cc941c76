package com.elrodor.bolero.ui.screen.auth.authentication.methods

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A key of the digipass or card reader keypad, drawn inside enrollment instructions where the
 * string resource holds an icon annotation with this key's id.
 */
enum class EnrollmentInlineContent(private val label: String) {
    ARROW_LEFT("<"),
    UNLOCK("UNLOCK"),
    ONE("1"),
    SIGN("SIGN"),
    OK("OK");

    fun id(size: TextUnit = 24.sp): Pair<String, InlineTextContent> =
        name.lowercase() to InlineTextContent(
            Placeholder(width = size * (1 + label.length / 3), height = size, PlaceholderVerticalAlign.TextCenter),
        ) {
            Box(
                modifier = Modifier.fillMaxSize().border(1.dp, Color.Gray, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = label, fontSize = size * 0.4f)
            }
        }
}

/*
 * Embeds the android-pdf-viewer PDFView in Compose through AndroidView. The caller's content
 * lambda receives the new view, sets its source and options, and returns the Configurator;
 * PdfViewer then loads it at once. BoleroPdfViewer only forwards its arguments, turning a null
 * modifier into the empty one.
 */
package com.elrodor.bolero.ui.component.common.pdf

import com.github.barteksc.pdfviewer.PDFView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun PdfViewer(
    modifier: Modifier = Modifier,
    color: Color = BoleroTheme.colors.viewerBackground,
    content: (PDFView) -> PDFView.Configurator,
) {
    // The factory builds the view and loads the document in one step. The same color is set as the
    // view's own background and as the Compose background, so the two layers match.
    AndroidView(
        factory = { context -> PDFView(context, null).apply { setBackgroundColor(color.toArgb()); content(this).load() } },
        modifier = modifier.fillMaxSize().background(color, RectangleShape),
    )
}

/** [PdfViewer] under its file's name, in the form the screens call it: a null [modifier] is the plain one. */
@Composable
fun BoleroPdfViewer(
    modifier: Modifier?,
    color: Color,
    content: (PDFView) -> PDFView.Configurator,
) = PdfViewer(modifier ?: Modifier, color, content)

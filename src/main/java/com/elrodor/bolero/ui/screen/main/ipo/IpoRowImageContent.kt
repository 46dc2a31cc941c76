/*
 * Lays out one IPO list row as an inline image-and-content layout. The row's logo goes at the
 * start, and the title and subscription text from IpoRowDetailsContent fill the content slot.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.layout.image.BoleroImageContentLayout
import com.elrodor.bolero.ui.component.layout.image.ImagePosition
import com.elrodor.bolero.ui.component.layout.image.LayoutType

@Suppress("FunctionName")
class IpoRowImageContent(
    private val row: IpoOverviewResponse.Row,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // ContentScale.Inside shrinks a logo that is too large to fit but never enlarges a small
        // one. The content lambda builds a new IpoRowDetailsContent and invokes it at once.
        BoleroImageContentLayout(
            type = LayoutType.Inline(ImagePosition.START),
            contentModifier = Modifier.size(74.dp),
            parameters = ImageParameters(
                model = row.logo,
                contentDescription = row.logoAltText,
                contentScale = ContentScale.Inside
            ),
            content = { IpoRowDetailsContent(row)() }
        )
    }
}

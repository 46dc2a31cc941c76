/*
 * Holds every argument of one article item and, when invoked inside a composition, renders
 * ArticleItem with them unchanged. It keeps no state beyond these constructor values.
 */
package app.article.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItem

internal class ArticleItemContent(
    private val modifier: Modifier,
    private val label: String,
    private val colorValue: Long,
    private val text: String,
    private val extra: Any?,
    private val padding: PaddingValues,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The arguments after label are passed by position, so their order here must follow
        // ArticleItem's parameter order.
        ArticleItem(
            modifier = modifier,
            label = label,
            colorValue,
            text,
            extra,
            padding,
            onClick,
        )
    }
}

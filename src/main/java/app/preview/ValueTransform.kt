package app.preview

import androidx.compose.runtime.Composer
import com.elrodor.bolero.ui.catalog.group.ExampleItem

/**
 * The drag-and-drop sample's label mapper, a composable (item) -> String in its compiled form
 * (item, composer, changed flags): an [ExampleItem]'s label is its text.
 */
object ValueTransform : (Any?, Composer, Int) -> String {
    override fun invoke(item: Any?, composer: Composer, changed: Int): String = (item as ExampleItem).text
}

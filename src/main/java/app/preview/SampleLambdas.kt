/*
 * Packs several lambda shapes into one private class whose instances are called like functions
 * through overloaded invoke operators. Only the RowScope overload draws something that depends on
 * the index held by each companion instance. The other three overloads act the same for every
 * instance.
 */
package app.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.catalog.group.ExampleItem
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

private class SampleLambdas(private val index: Int) {

    companion object {
        val stickyHeaderSample = SampleLambdas(0)
        val itemTitleSample = SampleLambdas(1)
        val radioSample = SampleLambdas(2)
        val primaryRadioSample = SampleLambdas(3)
        val primaryRadioSampleAlt = SampleLambdas(4)
        val stringSample = SampleLambdas(5)
    }

    /* LazyItemScope.() -> Unit*/
    @Composable
    operator fun LazyItemScope.invoke() {
        when (index) {
            0 -> {} //Noop
        }
    }

    // (ExampleItem) -> String
    @Composable
    operator fun invoke(item: ExampleItem): String = item.text

    @Composable
    operator fun RowScope.invoke() {
        // Index 2 shows the plain label, and 3 or 4 show the primary one. Any other index, such as
        // 5, draws nothing because the when has no else branch.
        when (index) {
            2 -> Text(text = "Radiobutton", style = BoleroTheme.typography.body)
            3, 4 -> Text(text = "Primary radiobutton", style = BoleroTheme.typography.body)
        }
    }

    // (String) -> String
    @Composable
    operator fun invoke(input: String): String = input
}

package com.elrodor.bolero.ui.catalog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import kotlin.math.ceil
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import com.elrodor.bolero.BoleroApp
import com.renratro.katalog.domain.KatalogContainer
import com.renratro.katalog.domain.KatalogExtImpl
import com.renratro.katalog.domain.KatalogItem
import com.renratro.katalog.ext.ExtWrapperScope
import com.renratro.katalog.ext.KatalogExt
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The component catalog that the application (BoleroApp, from the manifest) registers when it starts.
 * Nothing in the program opens it: built from the registered definition, every sample renders inside the
 * registered extensions (the Android theme around the app's theme), and one group is saved as
 * target/catalog/Contextual message.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KatalogRenderTest {

    /** What the windows' recomposers threw (a recomposition's fault ends its recomposer, not the test). */
    private val thrown = mutableListOf<Throwable>()

    /** Infinite animations (shimmers, spinners) end at once, as under Compose's test clock; the rest runs as it does. */
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun recomposers() {
        val endInfinite = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("infinite animation")
        }
        val keep = CoroutineExceptionHandler { _, e -> thrown += e }
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(endInfinite + keep) }
    }

    /** Drop the catalog this start registered, as a new process would. */
    @OptIn(InternalComposeUiApi::class)
    @After
    fun endProcess() {
        KatalogContainer.instance.definition = null
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }

    private val scope = object : ExtWrapperScope {}

    /** The sample inside the extensions, the first outermost. */
    @Composable
    private fun Wrapped(extensions: List<KatalogExt>, sample: @Composable () -> Unit) {
        if (extensions.isEmpty()) sample()
        else (extensions.first() as KatalogExtImpl).wrapper(scope) { Wrapped(extensions.drop(1), sample) }
    }

    private fun samples(items: List<KatalogItem>, path: String = ""): List<Pair<String, @Composable () -> Unit>> =
        items.flatMap { item ->
            when (item) {
                is KatalogItem.Group -> samples(item.items, "$path${item.name}/")
                is KatalogItem.Screen -> listOf("$path${item.name}" to item.content)
                is KatalogItem.Component -> listOf("$path${item.name}" to @Composable { item.content.invoke(currentComposer, 0) })
            }
        }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Shows [content] in a new activity, runs its main looper and lays it out as the device's frames would (Robolectric draws none). */
    private fun show(content: @Composable () -> Unit): ActivityController<ComponentActivity> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent(content = content)
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        }
        return controller
    }

    @Test
    fun everySampleOfTheRegisteredCatalogRendersInItsThemes() {
        assertTrue(RuntimeEnvironment.getApplication() is BoleroApp)
        val katalog = KatalogContainer.instance.create()
        val extensions = katalog.extensions.list

        val samples = samples(katalog.items)
        val empty = mutableListOf<String>()
        val failed = samples.mapNotNull { (path, sample) ->
            thrown.clear()
            val error = try {
                val shown = show { Wrapped(extensions, sample) }
                if (composeRoots(shown.get().window.decorView).all { (it as View).height == 0 }) empty += path
                shown.pause().stop().destroy()
                thrown.firstOrNull()
            } catch (e: Throwable) {
                e
            }
            error?.let { "$path: $it" }
        }
        println("Catalog: ${samples.size} samples rendered, ${failed.size} failed, ${empty.size} drew nothing: $empty")
        failed.forEach(::println)

        // One whole group in a column, in a window as high as the column.
        val group = samples.filter { it.first.startsWith("Contextual message/") }.map { it.second }
        var height = 0
        val column = @Composable {
            Wrapped(extensions) {
                Column(Modifier.wrapContentHeight(Alignment.Top, unbounded = true).onGloballyPositioned { height = it.size.height }) {
                    group.forEach { it() }
                }
            }
        }
        show(column).pause().stop().destroy()
        RuntimeEnvironment.setQualifiers("+h${ceil(height / RuntimeEnvironment.getApplication().resources.displayMetrics.density).toInt()}dp")
        val root = show(column).get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/catalog").apply { mkdirs() }
        File(out, "Contextual message.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Contextual message: ${group.size} samples, ${root.width}x${root.height} px")

        assertEquals(emptyList<String>(), failed)
    }
}

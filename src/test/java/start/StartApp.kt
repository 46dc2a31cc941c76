// The start: does the host's part and no more. It starts the backend stand-in (stubs/backend) on the port of
// the app's service URL setting, lets Robolectric create the application the manifest names (BoleroApp),
// launches the activity the launcher intent resolves to (AuthActivity), waits for the first screen past the
// splash and saves its screenshot and texts as target/start/screen.png and target/start/screen.txt.
// Run: mvn -B -pl app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import java.io.File
import java.net.URI
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.dropDataStores

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = startBackend(app)
        try {
            val activity = launchFromLauncher(app)
            val texts = waitForScreen(activity)
            val out = File("target/start").apply { mkdirs() }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
            println("First screen of ${activity.javaClass.simpleName}: $texts (saved in ${out.absolutePath})")
            assertTrue("no screen past the splash", texts.isNotEmpty())
        } finally {
            backend.stop()
        }
    }
}

/** Starts the backend stand-in on the port of the app's service URL setting (string backend_service_url). */
fun startBackend(app: Application, backend: BackendServer = BackendServer()): BackendServer {
    val serviceUrl = app.getString(app.resources.getIdentifier("backend_service_url", "string", app.packageName))
    return backend.start(URI(serviceUrl).port)
}

/**
 * Creates the content providers the manifest declares, highest initOrder first, as the system does before the
 * application starts (Robolectric leaves it out): FirebaseInitProvider creates Firebase's default app.
 */
fun installProviders(app: Application) {
    @Suppress("UNCHECKED_CAST")
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        .sortedByDescending { it.initOrder }
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create() }
}

/** Starts the activity the launcher intent resolves to, as the system does: created, started, resumed, shown. */
fun launchFromLauncher(app: Application): Activity {
    // The device's id, which a device has and Robolectric's doesn't: the secure storage keys its data with it.
    if (Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) == null) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }
    dropDataStores()
    installProviders(app)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activityClass, launch).setup().get()
}

/** Runs the main looper (the app's network calls run on their own threads) until the texts stop changing. */
fun waitForScreen(activity: Activity): List<String> {
    val deadline = System.currentTimeMillis() + 60_000
    var texts = emptyList<String>()
    var unchanged = 0
    while (unchanged < 10 && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The activity's window and those shown over it (dialogs, sheets).
        val windows = WindowManagerGlobal.getInstance().viewRootNames.mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }
        // Lays the Compose content out, as the device's frame does before it draws (Robolectric draws no frames).
        windows.flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
        val now = windows.flatMap { texts(it) }
        unchanged = if (now.isNotEmpty() && now == texts) unchanged + 1 else 0
        texts = now
    }
    return texts
}

/** The Compose roots of the activity's window and of those shown over it (dialogs, sheets). */
private fun composeRoots(): List<ViewRootForTest> =
    WindowManagerGlobal.getInstance().viewRootNames.mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }.flatMap { composeRoots(it) }

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

private fun SemanticsNode.says(text: String) = says { it == text }

private fun SemanticsNode.says(shows: (String) -> Boolean) =
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { shows(it.text) } ||
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any(shows)

/** Taps the element that shows [text] (or is described by it), as a finger on it would, and waits for the screen. */
fun tap(activity: Activity, text: String): List<String> {
    val all = composeRoots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    val node = all.lastOrNull { it.says(text) } ?: all.lastOrNull { it.says { shown -> shown.contains(text) } }
    requireNotNull(node) { "nothing shows \"$text\" on ${waitForScreen(activity)}" }
    val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
    requireNotNull(clickable) { "\"$text\" can't be tapped" }
    check(SemanticsProperties.Disabled !in clickable.config) { "\"$text\" is disabled" }
    clickable.config[SemanticsActions.OnClick].action!!.invoke()
    return waitForScreen(activity)
}

/** Types [value] into the [index]th text field of the screen, as the keyboard would, and waits for the screen. */
fun type(activity: Activity, value: String, index: Int = 0): List<String> {
    val fields = composeRoots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
    fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    return waitForScreen(activity)
}

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun texts(view: View): List<String> = when (view) {
    is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
        node.children.flatMap { texts(it) }

// The start: does the host's part and no more. It starts the backend stand-in (stubs/backend) on the port of
// the app's service URL setting, lets Robolectric create the application the manifest names (BoleroApp),
// launches the activity the launcher intent resolves to (AuthActivity), waits for the first screen past the
// splash and saves its screenshot and texts as target/start/screen.png and target/start/screen.txt.
// Run: mvn -B -pl app -am test-compile surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import backend.BackendServer
import backend.long
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.main.MainActivity
import java.io.File
import java.net.URI
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.CancellationException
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
import testing.dropFirebase
import testing.repostUiDispatch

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
@OptIn(InternalComposeUiApi::class)
fun launchFromLauncher(app: Application): Activity {
    // The device's id, which a device has and Robolectric's doesn't: the secure storage keys its data with it.
    if (Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) == null) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }
    dropDataStores()
    dropFirebase()
    repostUiDispatch()
    WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(NoPopupPoll) }
    installProviders(app)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activityClass, launch).setup().get()
}

/**
 * Runs the main looper (the app's network calls run on their own threads) until the texts stop changing, for at
 * most 30 s of the device's clock (a countdown on screen never stops changing) and a minute of real time.
 */
fun waitForScreen(activity: Activity): List<String> {
    val deadline = System.currentTimeMillis() + 60_000
    var texts = emptyList<String>()
    var unchanged = 0
    var ticks = 0
    while (unchanged < 10 && System.currentTimeMillis() < deadline && ticks++ < 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val windows = windows(activity)
        // Lays the Compose content out, as the device's frame does before it draws (Robolectric draws no frames).
        windows.flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
        val now = windows.flatMap { texts(it) }
        unchanged = if (now.isNotEmpty() && now == texts) unchanged + 1 else 0
        texts = now
    }
    return texts
}

/**
 * A shown popup (a dropdown menu) asks for a frame on every frame to follow its anchor on screen, and Robolectric's
 * choreographer runs each frame at once, moving the clock on: the main looper never fell idle while one showed. The
 * windows' recomposers end that poll as Compose's test clock ends infinite animations; the others run as they do, and
 * each of their frames lays the windows out as a device's frame does (a spinner in a scaffold's body, which only a
 * layout pass replaces, kept the looper from falling idle).
 */
private object NoPopupPoll : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
        if (Throwable().stackTrace.any { it.className.startsWith("androidx.compose.ui.window.AndroidPopup") }) throw CancellationException("popup poll")
        else block().also { layOutWindows() }
}

private fun layOutWindows() = WindowManagerGlobal.getInstance().viewRootNames
    .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }.flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }

/** The activity's window and those shown over it (dialogs, sheets); not those of activities behind it. */
private fun windows(activity: Activity): List<View> =
    WindowManagerGlobal.getInstance().viewRootNames.mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }
        .filter { root -> root === activity.window.decorView || generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }

/** The semantics nodes of the activity's windows, as the screen's accessibility sees them. */
fun nodes(activity: Activity): List<SemanticsNode> =
    windows(activity).flatMap { composeRoots(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

private fun SemanticsNode.says(shows: (String) -> Boolean) =
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { shows(it.text) } ||
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any(shows)

/**
 * A user's hands on the started app: taps, types and ticks on the screen in front, as a finger and the keyboard
 * would (the activity hears of each touch, as from the system's touch events), and follows the app into the activities it starts. Intents for other apps (browser, itsme, mail) are kept
 * in [otherApps] for the test to answer.
 */
class User(private val app: Application) {
    var activity: Activity = launchFromLauncher(app).also { waitForScreen(it) }
        private set
    val otherApps = mutableListOf<Intent>()

    /** The texts of the screen once it settles, in the activity the app went to. */
    fun screen(): List<String> {
        var texts = waitForScreen(activity)
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return texts
            if (intent.component?.packageName != app.packageName) { otherApps += intent; continue }
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            texts = waitForScreen(activity)
        }
    }

    /** Taps the element that shows [text] (or is described by it); an enabled one, as a finger can. */
    fun tap(text: String, index: Int? = null): List<String> {
        fun find() = nodes(activity).let { all ->
            if (index != null) all.filter { it.says { shown -> shown == text } }.getOrNull(index)
            else all.lastOrNull { it.says { shown -> shown == text } } ?: all.lastOrNull { it.says { shown -> shown.contains(text) } }
        }
        // A screen that a slow machine still builds (the texts stood still a while) is looked at again each time it
        // settles, within the minute that the screen's own wait allows.
        val deadline = System.currentTimeMillis() + 60_000
        var node = find()
        while (node == null && System.currentTimeMillis() < deadline) node = screen().let { find() }
        requireNotNull(node) { "nothing shows \"$text\" on ${screen()}" }
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        requireNotNull(clickable) { "\"$text\" can't be tapped" }
        check(SemanticsProperties.Disabled !in clickable.config) { "\"$text\" is disabled" }
        activity.onUserInteraction()
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        return screen()
    }

    /** Touches the activity's window with a finger at ([x], [y]), as the screen hears a press and release. */
    fun touch(x: Float, y: Float): List<String> {
        val time = SystemClock.uptimeMillis()
        activity.onUserInteraction()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, x, y, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return screen()
    }

    /** Types [digits] on the screen's keypad, one key after the other. */
    fun key(digits: String): List<String> = digits.map { tap(it.toString()) }.last()

    /** Ticks the [index]th checkbox or switch of the screen (those without a text of their own). */
    fun tick(index: Int = 0): List<String> {
        val boxes = nodes(activity).filter {
            (SemanticsProperties.Selected in it.config || SemanticsProperties.ToggleableState in it.config) && SemanticsActions.OnClick in it.config
        }
        activity.onUserInteraction()
        boxes[index].config[SemanticsActions.OnClick].action!!.invoke()
        return screen()
    }

    /** Types [value] into the [index]th text field of the screen, as the keyboard would. */
    fun type(value: String, index: Int = 0): List<String> {
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
        activity.onUserInteraction()
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        return screen()
    }

    /** Swipes the row or list that shows [text] by [pixels] along it, as a finger's drag would. */
    fun swipe(text: String, pixels: Float): List<String> {
        val node = nodes(activity).last { it.says { shown -> shown == text } }
        val scrollable = generateSequence(node) { it.parent }.first { SemanticsActions.ScrollBy in it.config }
        activity.onUserInteraction()
        scrollable.config[SemanticsActions.ScrollBy].action!!.invoke(pixels, pixels)
        return screen()
    }

    /** Presses the device's back button. */
    fun back(): List<String> {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        return screen()
    }

    /** Where [node] is drawn in the window, once checked to have a size and lie whole inside the window. */
    fun drawn(node: SemanticsNode): Rect {
        val box = Rect(node.positionInWindow, node.size.toSize())
        val window = activity.window.decorView
        assertTrue("${node.config} is drawn at $box", !box.isEmpty && box.left >= 0 && box.top >= 0 && box.right <= window.width && box.bottom <= window.height)
        return box
    }

    /** Where the element that shows or is described by [text] is drawn, checked as [drawn] checks a node. */
    fun drawn(text: String): Rect = drawn(nodes(activity).last { it.says { shown -> shown == text } })

    /** Whether the window shows more than one colour in [box]: something is drawn there, not faded out or blank. */
    fun inked(box: Rect): Boolean = pixels(box).toSet().size > 1

    /** The commonest colour the window shows in [box] (ARGB), e.g. a chart's segment or a legend's dot. */
    fun colour(box: Rect): Int = pixels(box).groupingBy { it }.eachCount().maxBy { it.value }.key

    /** The colour of the legend's dot before the label [text] (BoleroLegendItem: an 8 dp dot, 8 dp before its label). */
    fun legendDot(text: String): Int = drawn(text).let { label ->
        val dp = app.resources.displayMetrics.density
        colour(Rect(label.left - 13 * dp, label.center.y - dp, label.left - 11 * dp, label.center.y + dp))
    }

    /**
     * How far what is drawn in [box] stands out from what lies under it, as an eye reads it: the contrast ratio
     * (1.0 to 21.0, WCAG's relative luminance) of the box's commonest colour against the colour in it that differs
     * most from that one. A text, key or icon reads at 3.0 or more.
     */
    fun contrast(box: Rect): Double {
        val pixels = pixels(box)
        val under = luminance(pixels.groupingBy { it }.eachCount().maxBy { it.value }.key)
        return pixels.maxOf { val ink = luminance(it); (maxOf(ink, under) + 0.05) / (minOf(ink, under) + 0.05) }
    }

    private fun pixels(box: Rect): List<Int> {
        val window = activity.window.decorView
        // The activity's window and those shown over it (a full-screen dialog's), each drawn over the one before.
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { Canvas(it).let { canvas -> windows(activity).forEach { view -> view.draw(canvas) } } }
        return (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { screen.getPixel(x, it) } }
    }

    private fun luminance(color: Int): Double = listOf(16, 8, 0).map { shift ->
        ((color shr shift) and 0xFF) / 255.0
    }.map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }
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

/**
 * From the first start to the home screen, as a new user of the app: choose English or another [language], log in from the
 * landing, accept the cookies and the terms, register the device with the code of the user's hardware
 * digipass and a new [pin], pass the biometrics offer and, where the backend asks for them, sign
 * the US contracts with that PIN. Returns the home screen's texts.
 */
fun User.registerWithDigipass(backend: BackendServer, userId: String = "jvermeulen", pin: String = "13579", language: String = "English"): List<String> {
    val app = activity.application
    tap(language)
    tap(app.getString(R.string.screen_welcome_login_button))
    tap(app.getString(R.string.cookie_accept_all))
    tap(app.getString(R.string.terms_conditions_accessibility_checkbox, app.getString(R.string.terms_conditions)))
    tap(app.getString(R.string.main_actionAccept))
    tap(app.getString(R.string.greet_user_method_digipass_title))
    type(userId, 0)
    val token = synchronized(backend.state) { backend.state.find("hardwareTokens") { it.str("userId") == userId }!! }
    type(AuthFlow.otp(token.str("secret")!!.toByteArray(), ByteBuffer.allocate(8).putLong(token.long("counter") ?: 0L).array()), 1)
    tap(app.getString(R.string.xSharedCont_btn_continue))
    return finishRegistration(pin)
}

/**
 * From a registration's new-PIN step to the home screen: the PIN twice, the biometrics offer and, where the backend
 * asks for them, the US contracts signed with that PIN. Returns the home screen's texts.
 */
fun User.finishRegistration(pin: String = "13579"): List<String> {
    val app = activity.application
    key(pin)
    key(pin)
    var home = tap(app.getString(R.string.common_continue))
    if (activity !is MainActivity) {
        tap(app.getString(R.string.confirm))
        tick()
        tap(app.getString(R.string.us_contract_sticky_button))
        key(pin)
        home = tap(app.getString(R.string.onboarding_contract_success_quit_cta))
    }
    return home
}

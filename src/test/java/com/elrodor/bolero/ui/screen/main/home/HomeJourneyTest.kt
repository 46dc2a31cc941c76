package com.elrodor.bolero.ui.screen.main.home

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.holdings
import backend.cashValue
import backend.str
import com.elrodor.bolero.R
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.User
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the start: the home overview's live summary of the account the user lands on with
 * its positions in the portfolio tab and its evolution tile's chart, drawn as a device draws, then
 * the switch to the user's other client account, whose summary the header then shows; all computed by the
 * stand-in from its positions and cash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun account(id: String): JsonObject = synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == id }!! }

    /** The account's total as the header shows it: positions plus cash, in its currency. */
    private fun total(account: JsonObject): String = synchronized(backend.state) {
        String.format(Locale.GERMANY, "%,.2f EUR", backend.state.holdings(account).sumOf { it.value } + backend.state.cashValue(account))
    }

    @Test
    fun homeShowsTheAccountsSummaryAndPositionsAndSwitchesAccount() {
        val user = User(app)
        val home = user.registerWithDigipass(backend)
        val club = account("30067890")
        assertTrue(home.toString(), club.str("name") in home && total(club) in home)
        // The portfolio tab lists the account's positions.
        assertTrue(home.toString(), "Scheldt Bank" in home && "Belgium OLO 2.75% 2039" in home)
        // The header's logout icon reads on the header's gradient.
        val logout = user.contrast(user.drawn(app.getString(R.string.component_header_action_cancel)))
        assertTrue("logout at $logout", logout >= 3.0)
        // The evolution tile draws the account's chart under its title (the screen drawn as the device draws it).
        val title = nodes(user.activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.data_portfolio_insight_evolution) } }
        val tile = generateSequence(title) { it.parent }.first { SemanticsActions.OnClick in it.config }.boundsInWindow
        val root = user.activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val xs = tile.left.toInt() + 1 until tile.right.toInt() - 1
        val ys = title.boundsInWindow.bottom.toInt() + 1 until minOf(tile.bottom.toInt(), screen.height) - 1
        val painted = ys.sumOf { y -> xs.count { x -> screen.getPixel(x, y) != screen.getPixel(xs.first, ys.first) } }
        assertTrue("$painted of ${xs.count() * ys.count()} pixels", painted > xs.count() * ys.count() / 20)
        // The tiles' pager, 16dp under the row: the dots right of the shown tile's read on the page.
        val row = generateSequence(title) { it.parent }.first { SemanticsActions.ScrollBy in it.config }.boundsInWindow
        val dp = app.resources.displayMetrics.density
        val dots = user.contrast(Rect(row.center.x - 2 * dp, row.bottom + 14 * dp, row.right, row.bottom + 26 * dp))
        assertTrue("inactive dots at $dots", dots >= 3.0)

        user.tap(club.str("name")!!)
        val jan = account("30012345")
        val switched = user.tap(jan.str("name")!!)
        assertTrue(switched.toString(), jan.str("name") in switched && total(jan) in switched)

    }
}

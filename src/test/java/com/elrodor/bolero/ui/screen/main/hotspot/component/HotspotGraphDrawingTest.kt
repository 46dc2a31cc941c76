package com.elrodor.bolero.ui.screen.main.hotspot.component

import android.app.Application
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.IfimawarProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.component.common.charts.params.defaultChartColors
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.AppHarness

/**
 * The instrument page's chart. The chart rows the page's view model loads from the backend are drawn by the
 * line chart's drawer (LineChartCanvasDraw): the line, in the chart's primary colour, reaches the canvas and runs
 * across the chart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotspotGraphDrawingTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun theChartRowsAreDrawnAcrossTheChart() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = HotspotViewModel(
            h, accounts, ContractsProvider(accounts), IfimawarProvider(Dispatchers.IO, h), PersonalizationStorage(harness.app),
            PermissionProvider(accounts, harness.sessionProvider), PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
        )
        model.selectedPeriod = GraphPeriod.ONE_MONTH
        model.fetchGraph(GraphPeriod.ONE_MONTH, "360114899")
        val chart = harness.await { (model.chartState as? NetworkDataState.Success)?.data }
        assertTrue("the backend gives chart rows", chart.rows.value.size > 1)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controls = harness.controls(activity, NavHostController(activity))
        var primary = 0
        activity.setContent {
            primary = Color(defaultChartColors().primary.toULong()).toArgb()
            HotspotGraphComponent(
                Modifier.fillMaxSize(), controls, {}, GraphState.DEFAULT, model, Configuration.ORIENTATION_PORTRAIT, {}, {},
            )
        }
        val root = activity.window.decorView
        // The plotted width animates in from 0: the line spans the chart once it has settled.
        var span = 0
        harness.waitFor("the chart's line across the canvas") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The period tabs sit under the chart, at the bottom: only the chart's area is read.
            val chartBottom = bitmap.height * 4 / 5
            val columns = (0 until bitmap.width).filter { x -> (0 until chartBottom).any { y -> bitmap.getPixel(x, y).near(primary) } }
            span = if (columns.isEmpty()) 0 else columns.last() - columns.first()
            span > bitmap.width / 2
        }
    }

    private fun Int.near(other: Int) =
        listOf(16, 8, 0).all { shift -> abs((this shr shift and 0xFF) - (other shr shift and 0xFF)) <= 6 } && (this ushr 24) > 200
}

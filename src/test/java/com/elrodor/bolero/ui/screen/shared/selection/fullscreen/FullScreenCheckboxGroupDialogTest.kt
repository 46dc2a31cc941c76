package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Job 38, the advanced filters' select fields: their full-screen checkbox dialog shows its clear action in the header
 * while something is chosen, and the action empties the choice. The action is a class that implements a composable
 * function type, which the header invokes as one (it failed with AbstractMethodError before it had that form).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class FullScreenCheckboxGroupDialogTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theClearActionShowsWhileSomethingIsChosenAndEmptiesTheChoice() {
        val flow = AuthFlow(harness, AuthDestination.Authentication::class)
        val dialog = BoleroComposeFullScreenDialog({}, {})
        flow.activity.setContent {
            FullScreenCheckboxGroupDialog(
                dialog = dialog, title = "Munt", options = listOf("EUR", "USD"),
                labelBuilder = { option, _ -> Text(text = option) }, selected = listOf("EUR"), onSaveClicked = {},
            )
        }
        val content = flow.activity.findViewById<ViewGroup>(android.R.id.content)!!
        val clear = harness.app.getString(R.string.action_clear)
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val root = (content.getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
            return root.semanticsOwner.unmergedRootSemanticsNode.all()
        }
        fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString()

        var action = harness.await { nodes().firstOrNull { text(it) == clear } }
        while (action.config.getOrNull(SemanticsActions.OnClick) == null) action = action.parent!!
        action.config[SemanticsActions.OnClick].action!!.invoke()

        // The choice is empty now: the action goes from the header.
        harness.await { nodes().takeIf { all -> all.none { text(it) == clear } } }
        assertTrue(nodes().any { text(it) == "Munt" })
    }
}

package com.elrodor.bolero.ui.screen.auth.terms

import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.DialogHostApplication
import testing.AppHarness

/**
 * Job 15: the terms and conditions screen that opens the registration (AuthDestination.Authentication). It shows
 * the terms text; accepting is possible only once the terms are ticked, and then leads to the registration methods.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class TermsAndConditionScreenTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .joinToString(" ")

    @Test
    fun acceptingTheTickedTermsLeadsToTheMethods() {
        val flow = AuthFlow(harness, AuthDestination.Authentication::class, AuthDestination.Authentication.Methods::class)
        flow.activity.setContent { TermsAndConditionScreen(flow.controls) }
        val root = ((flow.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest)
        fun nodes() = root.semanticsOwner.unmergedRootSemanticsNode.all()
        fun node(text: String) = nodes().first { it.text().contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        val title = harness.app.getString(R.string.terms_conditions_title)
        val accept = harness.app.getString(R.string.main_actionAccept)
        harness.waitFor("the terms screen") { nodes().any { it.text().contains(title) } }
        assertTrue(nodes().any { it.text().contains(harness.app.getString(R.string.terms_conditions)) })

        // Not ticked: accepting does nothing.
        assertTrue(node(accept).config.contains(SemanticsProperties.Disabled))

        node(harness.app.getString(R.string.terms_conditions_accessibility_checkbox, harness.app.getString(R.string.terms_conditions)))
            .config[SemanticsActions.OnClick].action!!.invoke()
        harness.waitFor("the accept button") { !node(accept).config.contains(SemanticsProperties.Disabled) }
        node(accept).config[SemanticsActions.OnClick].action!!.invoke()

        harness.waitFor("the methods") { flow.nav.currentDestination?.hasRoute(AuthDestination.Authentication.Methods::class) == true }
        assertEquals(null, flow.nav.currentBackStackEntry!!.arguments?.getString("title"))
    }
}

package com.elrodor.bolero.ui.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.ComposeCompiled
import app.compose.lambdas.ComposeLambdaDispatcher
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderWarning
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.charts.gauge.GaugeChartLabels
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.decimalInput
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.pattern.BoleroDragAndDropLazyColumn
import com.elrodor.bolero.ui.screen.main.orders.warnings.OrderNonBlockingWarningState
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.renratro.katalog.domain.KatalogContainer
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.repostUiDispatch

/** The rules inside the components (decimal filter, percentage stamp, validated footer), as their semantics show them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class ComponentRulesTest {

    private lateinit var activity: ComponentActivity

    @After fun endProcess() { KatalogContainer.instance.definition = null }

    private fun show(content: @Composable () -> Unit) {
        repostUiDispatch()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BoleroTheme(content = content) }
        settle()
    }

    private fun settle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    }

    private fun roots(view: View): List<ViewRootForTest> =
        if (view is ViewRootForTest) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    private fun nodes() = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    private fun field() = nodes().single { SemanticsActions.SetText in it.config }

    /** Types [text] into the one field, as the keyboard would; returns the field's text afterwards. */
    private fun type(text: String): String {
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
        return field().config[SemanticsProperties.EditableText].text
    }

    private fun decimalField(maxDigits: Int?) {
        val value = mutableStateOf(TextFieldValue("1"))
        show { decimalInput(value = value.value, onValueChange = { value.value = it }, maxDigits = maxDigits, imeAction = ImeAction.Done) }
    }

    @Test
    fun decimalInputDropsEditsWithMoreDecimalsThanItsClampedLimit() {
        decimalField(2)
        assertEquals("12,34", type("12,34"))
        assertEquals("12,34", type("12,345"))
        assertEquals("12,34", type("12a"))          // the decimal pattern drops letters too
        decimalField(10)                            // clamped to 6
        assertEquals("1,123456", type("1,123456"))
        assertEquals("1,123456", type("1,1234567"))
        decimalField(null)                          // null means 6
        assertEquals("1", type("1.1234567"))
    }

    @Test
    fun percentageStampShowsDashWithoutValueAndTheFormattedPercentageWithOne() {
        show { BoleroPercentageChangeStamp(value = null, version = BoleroStampVersion.LIGHT) }
        assertTrue(texts().toString(), "-%" in texts())
        show { BoleroPercentageChangeStamp(value = -1.5, version = BoleroStampVersion.DARK) }
        assertTrue(texts().toString(), AmountFormatter.formatPercentage(-1.5) in texts())
        assertTrue("-%" !in texts())
    }

    /** The cash-out note's rule: a whitespace-only text is an error that takes the footer's place; an empty one is fine. */
    @Test
    fun validatedFieldShowsTheValidatorsErrorInPlaceOfItsLabel() {
        val value = mutableStateOf(TextFieldValue(""))
        show {
            DalveZa(
                value = value.value, onValueChange = { value.value = it }, maxLines = 1,
                footer = DalveZaFooter(DalveZaFooter.AssistiveLabel.StringLabel("optional")),
                asyncValidator = { if (it.isNotEmpty() && it.isBlank()) DalveZaValidation.Error("blank") else null },
            )
        }
        assertTrue(texts().toString(), "optional" in texts())
        type("   ")
        assertEquals(listOf("blank"), texts().filter { it == "blank" || it == "optional" })
        type("note")
        assertEquals(listOf("optional"), texts().filter { it == "blank" || it == "optional" })
    }

    /** The drag-and-drop column's rows are labelled by its composable label mapper, one row per option. */
    @Test
    fun dragAndDropRowsShowTheLabelsOfTheirMapper() {
        val items = SnapshotStateList<PersonalizationOption<String>>()
        items.addAll(listOf(PersonalizationOption("shares", true), PersonalizationOption("etfs", false)))
        show { BoleroDragAndDropLazyColumn(modifier = Modifier, items = items, keyMapper = { it!! }, labelMapper = { "Label $it" }) }
        assertEquals(listOf("Label shares", "Label etfs"), texts().filter { it.startsWith("Label") })
    }

    /** The gauge's range labels keep their 86dp minimum width, whatever the screen's density. */
    @Test
    fun gaugeRangeLabelsAre86dpWideAtLeast() {
        show { GaugeChartLabels(minLabel = "0", valueLabel = "33", maxLabel = "100") }
        val minWidth = (86 * activity.resources.displayMetrics.density).roundToInt()
        val labels = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "0" || t.text == "100" } == true }
        assertEquals(listOf(minWidth, minWidth), labels.map { it.size.width })
    }

    /** The order warnings' confirmation text names each warning's message in its template, the last after "and". */
    @Test
    fun orderWarningConfirmationNamesTheWarningsMessages() {
        show { ComposeCompiled(ComposeLambdaDispatcher(18, OrderNonBlockingWarningState(BoleroResources(LocalContext.current), listOf(OrderWarning.NonBlocking.OptionPolicy, OrderWarning.NonBlocking.Kid)))) }
        val messages = activity.getString(R.string.disclaimer_priips_message) + " and " + activity.getString(R.string.disclaimer_options_policy_message)
        assertTrue(texts().toString(), activity.getString(R.string.order_warning_supported_template).format(messages) in texts())
    }
}

package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.github.barteksc.pdfviewer.PDFView
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.blueprint.TileActionLambda
import com.elrodor.bolero.ui.component.common.gradient.primaryGradientColors
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.e_2
import kotlinx.coroutines.channels.a_2
import kotlin.jvm.functions.Function0

class ViewConfigurator(
    val color: Long,
    val loader: Function<*>,
    val kind: Int
) : (Any?) -> Any {
    /**
     * Kind 0 expects a Balloon.Builder and returns Unit; any other kind expects a Context and
     * returns the PDFView.
     */
    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            val thisRef = it as Balloon.Builder
            thisRef.j = a_2.a(1, 0f)
            thisRef.k = a_2.a(1, 0f)
            thisRef.i = a_2.a(1, 0f)
            thisRef.l = a_2.a(1, 0f)
            thisRef.e = a_2.a(1, 16f)
            thisRef.f = a_2.a(1, 16f)
            thisRef.g = a_2.a(1, 16f)
            thisRef.h = a_2.a(1, 16f)
            // 0dp converts to 0 pixels on any density.
            thisRef.A =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
            thisRef.L = a_2.a(1, 0f)
            thisRef.o = a_2.a(1, 24)
            thisRef.x = a_2.a(1, 0f)
            thisRef.u = a_2.a(1, 0f)
            thisRef.v = a_2.a(1, 0f)
            // color is read as a packed Compose Color value, not an ARGB int; toArgb converts it.
            thisRef.n = Color(color.toULong()).toArgb()
            // mutate() keeps later changes to this drawable from reaching other users of the same
            // resource.
            val drawable = AppCompatResources.getDrawable(thisRef.a, R.drawable.ic_arrow_downward)
            thisRef.t = drawable?.mutate()
            if (drawable != null && thisRef.o == Int.MIN_VALUE) {
                thisRef.o = Math.max(drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            thisRef.q = ArrowPositionRules.ALIGN_ANCHOR
            thisRef.s = ArrowOrientation.BOTTOM
            thisRef.r = ArrowOrientationRules.ALIGN_FIXED
            thisRef.z = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                primaryGradientColors
                    .map { it.toArgb() }
                    .toIntArray()
            ).mutate()
            thisRef.d = a_2.a(1, Int.MIN_VALUE)
            thisRef.c = 1f
            // This replaces the l set above, so only this later value is kept.
            thisRef.l = a_2.a(1, -12)
            thisRef.h0 = true
            thisRef.Q = false
            thisRef.R = false
            thisRef.O = false
            thisRef.e0 = false
            thisRef.S = false
            thisRef.P = false
            // loader must be a Function0 here, or the cast fails.
            thisRef.N = e_2(TileActionLambda(loader as Function0<*>, 5))
            thisRef.X = BalloonAnimation.FADE
            Unit
        }

        else -> {
            val thisRef = it as Context
            // The cast only checks for a one-argument function; a wrong signature fails when block
            // is called.
            val block = loader as (PDFView) -> PDFView.Configurator

            val pdfView = PDFView(thisRef).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color(color.toULong()).toArgb())
            }

            val configurator = block(pdfView)
            // These fields are set before load(), which reads the configurator's options when it
            // starts loading.
            configurator.f = 20
            configurator.b = true
            configurator.e = true
            configurator.d = true
            configurator.load()

            pdfView
        }
    }
}

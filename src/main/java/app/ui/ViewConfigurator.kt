package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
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
import com.skydoves.balloon.OnBalloonClickListener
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
            thisRef.marginLeft = a_2.a(1, 0f)
            thisRef.marginTop = a_2.a(1, 0f)
            thisRef.marginRight = a_2.a(1, 0f)
            thisRef.marginBottom = a_2.a(1, 0f)
            thisRef.paddingLeft = a_2.a(1, 16f)
            thisRef.paddingTop = a_2.a(1, 16f)
            thisRef.paddingRight = a_2.a(1, 16f)
            thisRef.paddingBottom = a_2.a(1, 16f)
            // 0dp converts to 0 pixels on any density.
            thisRef.cornerRadius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
            thisRef.iconSpace = a_2.a(1, 0f)
            thisRef.arrowSize = a_2.a(1, 24)
            thisRef.arrowBottomPadding = a_2.a(1, 0f)
            thisRef.arrowLeftPadding = a_2.a(1, 0f)
            thisRef.arrowRightPadding = a_2.a(1, 0f)
            // color is read as a packed Compose Color value, not an ARGB int; toArgb converts it.
            thisRef.arrowColor = Color(color.toULong()).toArgb()
            // The drawable is mutated, so later changes to it don't reach other users of the same
            // resource; a WRAP arrow size takes the drawable's larger side.
            thisRef.setArrowDrawableResource(R.drawable.ic_arrow_downward)
            thisRef.arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
            thisRef.arrowOrientation = ArrowOrientation.BOTTOM
            thisRef.arrowOrientationRules = ArrowOrientationRules.ALIGN_FIXED
            thisRef.backgroundDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                primaryGradientColors
                    .map { it.toArgb() }
                    .toIntArray()
            ).mutate()
            thisRef.height = a_2.a(1, Int.MIN_VALUE)
            thisRef.widthRatio = 1f
            // This replaces the marginBottom set above, so only this later value is kept.
            thisRef.marginBottom = a_2.a(1, -12)
            thisRef.isComposableContent = true
            thisRef.dismissWhenShowAgain = false
            thisRef.dismissWhenClicked = false
            thisRef.dismissWhenTouchOutside = false
            thisRef.isFocusable = false
            thisRef.dismissWhenOverlayClicked = false
            thisRef.dismissWhenTouchMargin = false
            // loader must be a Function0 here, or the cast fails.
            thisRef.onBalloonClickListener = OnBalloonClickListener { TileActionLambda(loader as () -> Any?, 5)(it) }
            thisRef.balloonAnimation = BalloonAnimation.FADE
            Unit
        }

        else -> {
            val thisRef = it as Context
            // The cast only checks for a one-argument function; a wrong signature fails when block
            // is called.
            val block = loader as (PDFView) -> PDFView.Configurator

            val pdfView = PDFView(thisRef, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color(color.toULong()).toArgb())
            }

            val configurator = block(pdfView)
            // These fields are set before load(), which reads the configurator's options when it
            // starts loading.
            configurator.spacing(20)
            configurator.enableSwipe(true)
            configurator.enableAntialiasing(true)
            configurator.enableAnnotationRendering(true)
            configurator.load()

            pdfView
        }
    }
}

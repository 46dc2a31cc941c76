/*
 * Acts as a one-argument function whose branch is picked by kind: kind 0 fills in a
 * Balloon.Builder for a tooltip with a gradient background and a downward arrow, and any other
 * kind builds a full-size PDFView. The same color feeds the balloon's arrow or the PDF view's
 * background, and loader serves as a click callback in the first branch and as the PDF setup in
 * the second. Callers must pass the argument type and loader shape that the chosen kind expects,
 * or a cast fails.
 */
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
import kotlin.jvm.functions.Function0

class ViewConfigurator(
    val color: Long,
    val loader: Function<*>,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            val thisRef = it as Balloon.Builder
            // Each size is given in dp and turned into pixels with the system display density;
            // 16dp at density 2 gives 32px, and toInt drops any fraction.
            thisRef.marginLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            thisRef.marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            thisRef.marginRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            thisRef.marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            thisRef.paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            thisRef.paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            thisRef.paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            thisRef.paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            // The radius stays a Float, so no rounding happens here.
            thisRef.cornerRadius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
            thisRef.iconSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            thisRef.arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
            thisRef.arrowBottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            thisRef.arrowLeftPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            thisRef.arrowRightPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
            // color holds a packed Compose color; reading it as ULong and calling toArgb yields
            // the Int that the builder wants.
            thisRef.arrowColor = Color(color.toULong()).toArgb()
            // The drawable is mutated, so later changes to it don't reach other users of the same
            // resource; a WRAP arrow size takes the drawable's larger side.
            thisRef.setArrowDrawableResource(R.drawable.ic_arrow_downward)
            thisRef.arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
            thisRef.arrowOrientation = ArrowOrientation.BOTTOM
            thisRef.arrowOrientationRules = ArrowOrientationRules.ALIGN_FIXED
            // The gradient runs from the bottom edge upward through primaryGradientColors in
            // order.
            thisRef.backgroundDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                primaryGradientColors
                    .map { it.toArgb() }
                    .toIntArray()
            ).mutate()
            // Int.MIN_VALUE scaled by any density of 1 or more overflows the Int range, and toInt
            // saturates it back to Int.MIN_VALUE.
            thisRef.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Int.MIN_VALUE.toFloat(), Resources.getSystem().displayMetrics).toInt()
            thisRef.widthRatio = 1f
            // This replaces the marginBottom set above, so only this later value is kept.
            thisRef.marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -12f, Resources.getSystem().displayMetrics).toInt()
            thisRef.isComposableContent = true
            // With these flags false, no tap, outside touch, overlay click or repeated show
            // dismisses the balloon.
            thisRef.dismissWhenShowAgain = false
            thisRef.dismissWhenClicked = false
            thisRef.dismissWhenTouchOutside = false
            thisRef.isFocusable = false
            thisRef.dismissWhenOverlayClicked = false
            thisRef.dismissWhenTouchMargin = false
            // Each click builds a new TileActionLambda from loader with kind 5 and calls it with
            // the clicked view; a loader that is not a no-argument function fails only at that
            // point.
            thisRef.onBalloonClickListener = OnBalloonClickListener { TileActionLambda(loader as () -> Any?, 5)(it) }
            thisRef.balloonAnimation = BalloonAnimation.FADE
            // Unit is returned so that this branch still yields Any.
            Unit
        }

        else -> {
            val thisRef = it as Context
            // loader receives the new PDFView and must return its Configurator; the settings below
            // are applied on top of whatever it set.
            val block = loader as (PDFView) -> PDFView.Configurator

            // The view fills its parent and uses the same color as its background.
            val pdfView = PDFView(thisRef, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color(color.toULong()).toArgb())
            }

            val configurator = block(pdfView)
            configurator.spacing(20)
            configurator.enableSwipe(true)
            configurator.enableAntialiasing(true)
            configurator.enableAnnotationRendering(true)
            // load comes last because it starts rendering with the options gathered so far.
            configurator.load()

            pdfView
        }
    }
}

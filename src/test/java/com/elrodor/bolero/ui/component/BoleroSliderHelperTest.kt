package com.elrodor.bolero.ui.component

import com.elrodor.bolero.ui.component.common.slider.ext.BoleroSliderHelper
import org.junit.Assert.assertEquals
import org.junit.Test

/** Slider bounds: the thumb stays on the track for values outside the range and for an empty range. */
class BoleroSliderHelperTest {

    @Test
    fun thumbIsCentredOnTheValue() {
        assertEquals(90, BoleroSliderHelper.calculateThumbOffset(50f, 0f..100f, 200, 20))
    }

    @Test
    fun valuesOutsideTheRangeAreClampedToItsEnds() {
        assertEquals(-10, BoleroSliderHelper.calculateThumbOffset(-30f, 0f..100f, 200, 20))
        assertEquals(190, BoleroSliderHelper.calculateThumbOffset(130f, 0f..100f, 200, 20))
    }

    @Test
    fun anEmptyRangePutsTheThumbAtTheStart() {
        assertEquals(-10, BoleroSliderHelper.calculateThumbOffset(5f, 5f..5f, 200, 20))
    }
}

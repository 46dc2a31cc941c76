package com.elrodor.bolero.data.util

import android.app.Application
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.util.ValidationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Amounts use Belgian separators whatever the device locale, round half up, and amounts typed by
 * the user are read back with the same separators.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AmountFormatterTest {

    @Test
    fun formatsWithDotGroupingCommaDecimalsAndHalfUpRounding() {
        assertEquals("1.234.567,50", AmountFormatter.formatAmount(1234567.5, DecimalConfig.Price))
        assertEquals("0,13", AmountFormatter.formatAmount(0.125, DecimalConfig.Price))
        assertEquals("€ -5,00", AmountFormatter.formatAmount(-5, DecimalConfig.Price, prefix = "€ "))
        assertEquals("1234,5", AmountFormatter.formatAmount(1234.5, DecimalConfig.Custom(2), grouping = false))
    }

    @Test
    fun percentagesCarryTheirSignUnlessThePlusIsLeftOut() {
        assertEquals("+12,5%", AmountFormatter.formatPercentage(12.5))
        assertEquals("-3%", AmountFormatter.formatPercentage(-3))
        assertEquals("12,5%", AmountFormatter.formatPercentage(12.5, showPlus = false))
    }

    @Test
    fun aRoundMillionOrBillionTakesTheLargerUnit() {
        val app = RuntimeEnvironment.getApplication()
        val resources = BoleroResources(app)
        assertEquals("12,5k", AmountFormatter.formatShortAmount(resources, 12_500F))
        assertEquals("1" + app.getString(R.string.general_millions_abbreviation), AmountFormatter.formatShortAmount(resources, 1_000_000F))
        assertEquals("1" + app.getString(R.string.general_billions_abbreviation), AmountFormatter.formatShortAmount(resources, 1_000_000_000F))
    }

    @Test
    fun parsesTypedAmountsAndRejectsText() {
        assertEquals(1234.5, AmountFormatter.parseAmount("1.234,5")!!, 0.0)
        assertNull(AmountFormatter.parseAmount("abc"))
        assertTrue(ValidationUtil.isValidAmount("12,50"))
        assertFalse(ValidationUtil.isValidAmount(""))
    }
}

/*
 * Formats and parses amounts with fixed symbols, '.' for grouping and ',' for decimals, whatever
 * the device locale. getDecimalFormat builds one DecimalFormat per decimal config, grouping flag
 * and UI language and keeps it in formatCache. formatAmount, formatShortAmount and parseAmount all
 * go through getDecimalFormat, while formatPercentage keeps its own formats in the same cache. A
 * cached format is one mutable object that every later call with the same key reuses.
 */
package com.elrodor.bolero.data.util.format

import androidx.compose.ui.text.intl.Locale
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.config.DecimalConfig
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import kotlin.math.nextDown

@Suppress("unused")
object AmountFormatter {

    /**
     * Keys start with either "decimalformat-" or "percentageFormat-", so entries from the two
     * builders never collide and the cast to DecimalFormat after getOrPut holds.
     */
    private val formatCache = mutableMapOf<String, Format>()
    /**
     * Every cached format shares these symbols, so 1234567.5 with grouping and two fixed decimals
     * prints as "1.234.567,50".
     */
    private val symbols =
        DecimalFormatSymbols().also {
            it.groupingSeparator = '.'
            it.decimalSeparator = ','
            it.zeroDigit = '0'
        }

    fun getDecimalFormat(config: DecimalConfig, grouping: Boolean): DecimalFormat {
        val minDigits = config.minDecimals
        val maxDigits = config.maxDecimals

        val decimalSeparator = Locale.current.language

        // The key holds min and max decimals, the grouping flag and the UI language, so each such
        // combination gets its own cached format.
        val locale = "decimalformat-$minDigits-$maxDigits-$grouping-$decimalSeparator"

        return formatCache.getOrPut(locale) {
            val decimalFormat = DecimalFormat()
            decimalFormat.isGroupingUsed = grouping
            decimalFormat.groupingSize = 3
            decimalFormat.minimumFractionDigits = config.minDecimals
            decimalFormat.maximumFractionDigits = config.maxDecimals
            // HALF_UP moves a tie away from zero: 1.5 with zero decimals becomes 2, and -1.5
            // becomes -2.
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            decimalFormat.decimalFormatSymbols = symbols
            decimalFormat
        } as DecimalFormat
    }

    fun formatAmount(
        number: Number,
        config: DecimalConfig,
        grouping: Boolean = true,
        prefix: String = "",
        suffix: String = "",
    ): String {
        // The prefix and suffix are joined as given, with no space added.
        return prefix + getDecimalFormat(config, grouping).format(number) + suffix
    }

    /** An amount followed by its currency symbol (the symbol carries its own leading space). */
    fun formatAmount(
        amount: Number,
        decimalConfig: DecimalConfig,
        currencySymbol: String,
    ): String = formatAmount(number = amount, config = decimalConfig, suffix = currencySymbol)

    /**
     * Picks a band by value: from 10 000 to just below a million the value is divided by 1 000 and
     * gets "k"; the next band is divided by a million and gets the millions abbreviation; from a
     * billion up to Float.MAX_VALUE it is divided by a billion and gets the billions abbreviation.
     * nextDown makes each band's top exclusive. So 12 500 is formatted as 12.5 with Custom(2) and
     * then gets "k". Values below 10 000, negatives, NaN and infinities use the Price format
     * unscaled.
     */
    fun formatShortAmount(
        resources: BoleroResources,
        number: Float,
    ): String {
        return when (number) {
            in 10_000F..1_000_000F.nextDown() -> buildString {
                append(
                    getDecimalFormat(
                        config = DecimalConfig.Custom(2),
                        grouping = true,
                    ).format(number / 1_000),
                )
                append("k")
            }

            in 1_000_000F..1_000_000_000F.nextDown() -> buildString {
                append(
                    getDecimalFormat(
                        config = DecimalConfig.Custom(2),
                        grouping = true,
                    ).format(number / 1_000_000),
                )
                append(resources.getString(R.string.general_millions_abbreviation))
            }

            in 1_000_000_000F..Float.MAX_VALUE -> buildString {
                append(
                    getDecimalFormat(
                        config = DecimalConfig.Custom(2),
                        grouping = true,
                    ).format(number / 1_000_000_000),
                )
                append(resources.getString(R.string.general_billions_abbreviation))
            }

            else -> getDecimalFormat(DecimalConfig.Price, true).format(number)
        }
    }

    /**
     * Sets the sign prefix and the "%" suffix directly instead of using a '%' pattern, so the
     * number is not multiplied by 100. Thus 3.5 prints as "+3,5%" when showPlus is set and
     * Percentage allows one decimal, and a negative value always starts with "-".
     */
    fun formatPercentage(number: Number, showPlus: Boolean = true): String {
        val decimalConfig = DecimalConfig.Percentage

        val minDigits = decimalConfig.minDecimals
        val maxDigits = decimalConfig.maxDecimals

        val decimalLanguage = Locale.current.language

        // showPlus is part of the key because it changes the positive prefix stored in the cached
        // format.
        val locale = "percentageFormat-$minDigits-$maxDigits-$showPlus-$decimalLanguage"

        return (formatCache.getOrPut(locale) {
            val decimalFormat = DecimalFormat()
            decimalFormat.isGroupingUsed = true

            decimalFormat.negativePrefix = "-"
            decimalFormat.positiveSuffix = "%"
            decimalFormat.positivePrefix =
                when (showPlus) {
                    true -> "+"
                    false -> ""
                }
            decimalFormat.negativeSuffix = "%"

            decimalFormat.roundingMode = RoundingMode.HALF_UP
            decimalFormat.minimumFractionDigits = minDigits
            decimalFormat.maximumFractionDigits = maxDigits

            decimalFormat.decimalFormatSymbols = symbols

            decimalFormat
        } as DecimalFormat).format(number)
    }

    @Suppress("SwallowedException", "TooGenericExceptionCaught", "PrintStackTrace")
    fun parseAmount(input: String): Double? {
        return try {
            // Parses with the same symbols, so "1.234,56" gives 1234.56. parse reads from the
            // start of the text, and the ParseException thrown for text with no leading number
            // becomes null.
            getDecimalFormat(DecimalConfig.Custom(0), true).parse(input)?.toDouble()
        } catch (e: Exception) {
            // Invalid format
            null
        }
    }

    /** The formatter itself, for the compiled Java callers that pass it explicitly. */
    @JvmField
    val instance: AmountFormatter = this

    /**
     * formatAmount as compiled Java callers name it, the formatter first and a defaults mask last:
     * bit 16 set means no [suffix] was given (grouping and prefix keep their defaults).
     */
    @JvmStatic
    fun formatAmount(formatter: AmountFormatter, number: Number, config: DecimalConfig, suffix: String?, mask: Int): String =
        formatter.formatAmount(number = number, config = config, suffix = if (mask and 16 != 0) "" else suffix.orEmpty())

    /**
     * formatAmount as compiled Java callers reach it, with a defaults mask: bit 16 set means no
     * [suffix] was given (grouping and prefix keep their defaults either way).
     */
    @JvmStatic
    @Suppress("FunctionName")
    fun `formatAmount$default`(
        formatter: AmountFormatter,
        number: Double,
        config: DecimalConfig,
        suffix: String?,
        mask: Int,
    ): String = formatter.formatAmount(number = number, config = config, suffix = if (mask and 16 != 0) "" else suffix.orEmpty())

    /**
     * formatPercentage as compiled Java callers name it, the formatter first and a defaults mask
     * last (the mask leaves [showPlus] as given).
     */
    @JvmStatic
    fun formatPercentage(formatter: AmountFormatter, number: Number, showPlus: Boolean, mask: Int): String =
        formatter.formatPercentage(number, showPlus)
}

/*
 * Serves as a single function object whose `kind` picks what it does with the value it receives.
 * Some kinds format a `Float` as a short amount. Some kinds build a resource key from a fixed
 * prefix and a filter entry's name, or from a period, and look up its text. Other kinds set
 * accessibility semantics on a receiver. The string-producing branches return a `String`, while
 * the semantics branches return `Unit`, so callers must use a kind that matches both the type they
 * pass in and the result they expect.
 */
package ui.semantics

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.intl.Locale

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.alert.AlertChannel
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Extra.ACTIVE_PASSIVE
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Extra.DIVIDEND_POLICY
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Extra.LEVERAGED
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Extra.LONG_SHORT
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Extra.PHYSIC_SYNTHETIC
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Extra.STRATEGY
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Main.DURATION
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Main.PERFORMANCE
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Main.REGION
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Main.SECTOR
import com.elrodor.bolero.data.model.local.security.etf.EtfType.FilterConfig.Main.TYPE
import com.elrodor.bolero.data.model.responses.search.SearchFilter.Entry
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter

/**
 * Turns a value into a label, or sets semantics on a receiver, depending on [kind].
 */
class ResourceLabelMapper(
    val resources: BoleroResources,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch casts `value` without checking, so a caller that pairs a kind with the wrong
     * value type gets a `ClassCastException`; kinds outside 0 to 27 all fall through to the final
     * branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Branches that only assign `contentDescription` produce `Unit` as the result of the
        // `when`.
        0 -> (value as SemanticsPropertyReceiver).contentDescription = resources.getString(R.string.a11y_more_information_dialog_trigger)
        // Kinds 1 to 6, 10 and 26 all do the same thing: they format the `Float` value through
        // `AmountFormatter.formatShortAmount` with these resources.
        1 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        2 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        3 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        4 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        5 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        6 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        // Kind 7 sets both a description and the heading property, and the trailing `Unit` makes
        // this block yield `Unit` like the other semantics branches.
        7 -> {
            val receiver = value as SemanticsPropertyReceiver
            receiver.contentDescription = resources.getString(R.string.rtp_screen_column_header_expand_hint)
            receiver.heading()
            Unit
        }
        8 -> {
            // The period is lowercased using the current locale, so "1Y" gives the key
            // "hotspot.performance.period.1y"; if `resolveString` returns null, the result is an
            // empty string.
            val period = value as String
            val key =
                "hotspot.performance.period.${period.toLowerCase(Locale.current)}"
            resources.resolveString(
                key = key,
                localize = true,
            ) ?: ""
        }
        9 -> (value as SemanticsPropertyReceiver).contentDescription = resources.getString(R.string.rtp_screen_column_header_sort_data_mode_hint)
        10 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        11 -> (value as SemanticsPropertyReceiver).contentDescription = resources.getString(R.string.a11y_etf_chart_provider_switch)
        // Only this branch treats an empty name specially; kinds 13 to 22 append the name even
        // when it is empty, which leaves the bare prefix as the key.
        12 -> {
            val entry = value as Entry
            val name = entry.name
            // An empty name is returned as is, without a lookup.
            if (name.isNotEmpty()) {
                resources.getLocalizedOrKey(
                    target = PHYSIC_SYNTHETIC.key + name,
                )
            } else {
                name
            }
        }
        13 -> {
            val entry = value as Entry
            // Kinds 13 to 22 share one pattern: the key of a filter constant followed directly by
            // the entry's name, with no separator in between.
            val key = StringBuilder(ACTIVE_PASSIVE.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        14 -> {
            val entry = value as Entry
            val key = StringBuilder(STRATEGY.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        15 -> {
            val entry = value as Entry
            val key = StringBuilder(DIVIDEND_POLICY.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        16 -> {
            val entry = value as Entry
            val key = StringBuilder(LEVERAGED.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        17 -> {
            val entry = value as Entry
            val key = StringBuilder(REGION.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        18 -> {
            val entry = value as Entry
            val key = StringBuilder(SECTOR.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        19 -> {
            val entry = value as Entry
            val key = StringBuilder(TYPE.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        20 -> {
            val entry = value as Entry
            val key = StringBuilder(DURATION.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        21 -> {
            val entry = value as Entry
            val key = StringBuilder(PERFORMANCE.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        22 -> {
            val entry = value as Entry
            val key = StringBuilder(LONG_SHORT.key).append(entry.name).toString()
            resources.getLocalizedOrKey(target = key)
        }
        // The label comes straight from the channel's own string resource, with no key building.
        23 -> resources.getString((value as AlertChannel).labelRes)
        24 -> (value as SemanticsPropertyReceiver).contentDescription = resources.getString(R.string.a11y_today_launched_filter_trigger)
        25 -> (value as SemanticsPropertyReceiver).contentDescription = resources.getString(R.string.rtp_screen_column_header_expand)
        26 -> AmountFormatter.formatShortAmount(
            resources = resources,
            number = value as Float,
        )
        // Kind 27 marks the login info as filled, while every other unlisted kind falls to the
        // final branch, which marks it as required.
        27 -> (value as SemanticsPropertyReceiver).contentDescription = resources.getString(R.string.content_description_login_info_filled)
        else -> (value as SemanticsPropertyReceiver).contentDescription = resources.getString(R.string.content_description_login_info_required)
    }
}

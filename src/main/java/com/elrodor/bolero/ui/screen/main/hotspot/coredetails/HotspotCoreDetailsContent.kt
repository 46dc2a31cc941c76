/*
 * Builds the "initial information" section of a security's hotspot screen as a vertical column of
 * labelled detail rows. The security type read from the view model's summary state picks one of
 * three fixed row lists, one each for shares, bonds and ETFs. Each entry becomes one
 * HotspotCoreDetailsRow, in list order. Share and ETF rows read the identity card response, while
 * bond rows read the optional supplemental response and take only the yield from the identity
 * card. A second check of the same type adds a data-source caption for shares and ETFs, and no
 * caption for bonds or any other type.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSupplementalDataResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Callers must pass an identity card already in the Success state, so this composable never
 * handles loading or error states itself. supplementalData may be null, which leaves every bond
 * row except the yield with null values. viewModel is read only for its summary state, resources
 * turns raw codes into display text, and screenControls is passed unchanged to every row. The
 * Column places each child 16 dp apart, whether it is the title, a row, a spacer or the caption.
 */
@Composable
fun HotspotCoreDetailsContent(
    viewModel: HotspotViewModel,
    dataState: NetworkDataState.Success<HotspotIdentityCardResponse>, supplementalData: HotspotSupplementalDataResponse?,
    resources: BoleroResources,
    screenControls: ScreenControls
) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(16.dp)
) {
    // The title is drawn in every case, even when no type matches and the row list comes out
    // empty.
    Text(
        text = stringResource(R.string.initial_information),
        style = BoleroTheme.typography.sectionTitle
    )
    // The type comes from viewModel.statisticsState. If that state is not a Success, or the type
    // is not SHARE, BOND or ETF, the selector yields null or another value. The else branch then
    // gives an empty list, so only the section title is shown.
    when (viewModel.summaryState.asSuccess()?.data?.parsedSecurityType()) {
        // The selector reads summaryState, not the identity card, so the branch depends on what
        // summaryState holds at composition time and not on dataState.
        SecurityType.SHARE -> {
            // Eighteen share rows, all read from the identity card. Each entry kind carries its
            // own set of fields. Price pairs an amount with its matching currency field, for
            // example marketCap with marketCapCurrency and netProfit with netProfitCurrency.
            // Percentage and Value take a bare number, Label takes ready text, and Date takes a
            // date value. hq is passed directly, unlike the neighbouring fields, which are read
            // through .value.
            listOf(
                HotspotCoreDetailsType.Value(
                    value = dataState.data.outstandingShares.value,
                    name = stringResource(R.string.shares)
                ),
                HotspotCoreDetailsType.Price(
                    value = dataState.data.marketCap.value,
                    currency = dataState.data.marketCapCurrency.value,
                    name = stringResource(R.string.mkt_cap),
                    secondary = null
                ),
                HotspotCoreDetailsType.Price(
                    value = dataState.data.turnover.value,
                    currency = dataState.data.turnoverCurrency.value,
                    name = stringResource(R.string.volume),
                    secondary = stringResource(R.string.estimate)
                ),
                HotspotCoreDetailsType.Price(
                    value = dataState.data.netProfit.value,
                    currency = dataState.data.netProfitCurrency.value,
                    name = stringResource(R.string.net_profit),
                    secondary = stringResource(R.string.net_profit_secondary)
                ),
                HotspotCoreDetailsType.Percentage(
                    value = dataState.data.divYield.value,
                    name = stringResource(R.string.dividend_yield),
                    secondary = stringResource(R.string.dividend_yield_secondary)
                ),
                HotspotCoreDetailsType.Percentage(
                    value = dataState.data.divYieldEst.value,
                    name = stringResource(R.string.dividend_yield_estimate),
                    secondary = stringResource(R.string.dividend_yield_estimate_secondary)
                ),
                HotspotCoreDetailsType.Percentage(
                    value = dataState.data.returnOnEquity.value,
                    name = stringResource(R.string.roe),
                    secondary = null
                ),
                HotspotCoreDetailsType.Percentage(
                    value = dataState.data.freeFloat.value,
                    name = stringResource(R.string.social_capitalization),
                    secondary = null
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.solvability.value,
                    name = stringResource(R.string.solvability)
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.sector),
                    data = dataState.data.sector.value
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.hq),
                    data = dataState.data.hq
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.nbEmployees.value,
                    name = stringResource(R.string.employees)
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.beta.value,
                    name = stringResource(R.string.beta)
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.dividend.value,
                    name = stringResource(R.string.dividend)
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.dividend_currency),
                    data = dataState.data.dividendCurrency.value
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.dividend_frequency),
                    data = dataState.data.dividendFrequency.value?.let {
                        // A null frequency skips the lookup and leaves the label data null.
                        // Otherwise the raw code is appended to the fixed prefix, so a code such
                        // as ANNUAL becomes the key hotspot.frequency.ANNUAL, which
                        // getLocalizedOrKey then resolves. The ETF branch builds the same key.
                        resources.getLocalizedOrKey("hotspot.frequency." + it)
                    }
                ),
                HotspotCoreDetailsType.Date(
                    value = dataState.data.dividendPaymentDate.value,
                    name = stringResource(R.string.dividend_payment_date)
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.emissionVolume.value,
                    name = stringResource(R.string.emissionvolume)
                )
            )
        }

        // All bond rows except the yield come from the supplemental response. The rows are still
        // created while supplementalData is null, but their values are then null.
        SecurityType.BOND -> {
            listOf(
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.issuer_type),
                    data = supplementalData?.issuerType?.value
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.instrument_type),
                    data = supplementalData?.isPerpetual?.value?.let { if (it) stringResource(R.string.yes) else stringResource(R.string.no) }
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.country),
                    data = supplementalData?.issuerCountry?.value
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.type_str),
                    data = supplementalData?.type?.value
                ),
                HotspotCoreDetailsType.Date(
                    value = supplementalData?.emissionDate?.value,
                    name = stringResource(R.string.emission_date)
                ),
                HotspotCoreDetailsType.Value(
                    value = supplementalData?.emissionVolume?.value,
                    name = stringResource(R.string.emission_volume)
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.bondYield.value,
                    name = stringResource(R.string.yield_str)
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.interest),
                    data = supplementalData?.interestRateType?.value
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.coupon_type),
                    data = supplementalData?.couponType?.value
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.coupon_period),
                    data = supplementalData?.couponPeriod?.value
                ),
                HotspotCoreDetailsType.Date(
                    value = supplementalData?.nextCoupon?.value,
                    name = stringResource(R.string.next_coupon)
                ),
                HotspotCoreDetailsType.Price(
                    value = supplementalData?.spread?.value,
                    name = stringResource(R.string.spread), currency = "%",
                    secondary = null
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.residual_term),
                    data = supplementalData?.residualTerm?.value
                ),
                HotspotCoreDetailsType.Price(
                    value = supplementalData?.redemptionPrice?.value,
                    name = stringResource(R.string.redemption_price), currency = "%",
                    secondary = null
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.callable),
                    data = if (supplementalData?.isCallable?.value == true) stringResource(R.string.yes) else if (supplementalData?.isCallable?.value == false) stringResource(R.string.no) else null
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.simple),
                    data = if (supplementalData?.isSimple?.value == true) stringResource(R.string.yes) else if (supplementalData?.isSimple?.value == false) stringResource(R.string.no) else null
                ),
                HotspotCoreDetailsType.Value(
                    value = supplementalData?.macAulayDuration?.value,
                    name = stringResource(R.string.duration)
                ),
                HotspotCoreDetailsType.Value(
                    value = supplementalData?.modifyDuration?.value,
                    name = stringResource(R.string.modified_duration)
                ),
                HotspotCoreDetailsType.Value(
                    value = supplementalData?.convexity?.value,
                    name = stringResource(R.string.convexity)
                ),
                HotspotCoreDetailsType.Value(
                    value = supplementalData?.interestElasticity?.value,
                    name = stringResource(R.string.interest_elasticity)
                ),
                HotspotCoreDetailsType.Percentage(
                    value = supplementalData?.spreadBenchmark?.value?.toDoubleOrNull(),
                    name = stringResource(R.string.spread_benchmark),
                    secondary = null
                ),
                HotspotCoreDetailsType.Label(
                    name = stringResource(R.string.benchmark),
                    data = supplementalData?.benchmark?.value
                )
            )
        }

        // ETF rows mix plain identity card values with codes that are turned into labels through
        // key prefixes taken from EtfType filter entries.
        SecurityType.ETF -> {
            // Twenty-one ETF rows. The rating goes into a Rating entry, the only one in this
            // composable. leveraged is read without a null check and mapped to yes_label or
            // no_label. These are different resources from the yes and no strings used for bonds.
            // currency, like hq for shares, is passed without .value.
            listOf(
                HotspotCoreDetailsType.Label(
                    data = dataState.data.issuer.value,
                    name = stringResource(R.string.issuer)
                ),
                HotspotCoreDetailsType.Rating(
                    value = dataState.data.morningStarRating.value,
                    name = stringResource(R.string.rating)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.issuerName.value,
                    name = stringResource(R.string.issuer_name)
                ),
                HotspotCoreDetailsType.Percentage(
                    value = dataState.data.totalExpenseRatio.value,
                    name = stringResource(R.string.total_expense_ratio),
                    secondary = null
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.investFocus.value,
                    name = stringResource(R.string.invest_focus)
                ),
                HotspotCoreDetailsType.Price(
                    value = dataState.data.netAssetValue.value,
                    currency = dataState.data.netAssetValueCurrency.value,
                    name = stringResource(R.string.net_asset_value),
                    secondary = null
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.underlyingName.value,
                    name = stringResource(R.string.underlying_name)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.assetType.value?.let {
                        // Each coded ETF field follows the same pattern. A null value skips the
                        // lookup. Otherwise the code is appended to the key of the matching filter
                        // entry, here the Main TYPE entry, and getLocalizedOrKey resolves the
                        // combined key.
                        resources.getLocalizedOrKey(EtfType.FilterConfig.Main.TYPE.key + it)
                    },
                    name = stringResource(R.string.asset_type)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.strategy.value?.let {
                        // Strategy takes its prefix from the Extra filter group's STRATEGY entry,
                        // not from a Main entry.
                        resources.getLocalizedOrKey(EtfType.FilterConfig.Extra.STRATEGY.key + it)
                    },
                    name = stringResource(R.string.strategy)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.sector.value?.let {
                        // Sector goes through the Main SECTOR prefix here, while the share branch
                        // shows the raw sector value with no lookup.
                        resources.getLocalizedOrKey(EtfType.FilterConfig.Main.SECTOR.key + it)
                    },
                    name = stringResource(R.string.sector)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.region.value?.let {
                        // Region codes get the Main REGION key as their prefix before the lookup.
                        resources.getLocalizedOrKey(EtfType.FilterConfig.Main.REGION.key + it)
                    },
                    name = stringResource(R.string.region)
                ),
                HotspotCoreDetailsType.Label(
                    data = if (dataState.data.leveraged.value) stringResource(R.string.yes_label) else stringResource(R.string.no_label),
                    name = stringResource(R.string.leveraged)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.physicSynthetic.value?.let {
                        // The replication method is looked up under the Extra PHYSIC_SYNTHETIC
                        // prefix.
                        resources.getLocalizedOrKey(EtfType.FilterConfig.Extra.PHYSIC_SYNTHETIC.key + it)
                    },
                    name = stringResource(R.string.replicated_physical_or_synthetic)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.dividendFrequency.value?.let {
                        // This uses the same fixed frequency prefix as the share branch, not an
                        // EtfType key, so share and ETF frequencies resolve through the same keys.
                        resources.getLocalizedOrKey("hotspot.frequency." + it)
                    },
                    name = stringResource(R.string.dividend_frequency)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.dividendPolicy.value?.let {
                        // Dividend policy uses the Extra DIVIDEND_POLICY prefix.
                        resources.getLocalizedOrKey(EtfType.FilterConfig.Extra.DIVIDEND_POLICY.key + it)
                    },
                    name = stringResource(R.string.dividend_policy)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.longShort.value?.let {
                        // Long or short exposure uses the Extra LONG_SHORT prefix.
                        resources.getLocalizedOrKey(EtfType.FilterConfig.Extra.LONG_SHORT.key + it)
                    },
                    name = stringResource(R.string.long_short)
                ),
                HotspotCoreDetailsType.Label(
                    data = dataState.data.currency,
                    name = stringResource(R.string.currency)
                ),
                HotspotCoreDetailsType.Date(
                    value = dataState.data.inceptionDate.value,
                    name = stringResource(R.string.inception_date)
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.averageVolume.value,
                    name = stringResource(R.string.average_volume)
                ),
                HotspotCoreDetailsType.Value(
                    value = dataState.data.outstandingShares.value,
                    name = stringResource(R.string.shares)
                ),
                HotspotCoreDetailsType.Price(
                    value = dataState.data.turnover.value,
                    currency = dataState.data.turnoverCurrency.value,
                    name = stringResource(R.string.volume),
                    secondary = stringResource(R.string.estimate)
                )
            )
        }

        else -> emptyList()
    }.forEach {
        // Each entry yields one row in list order, so reordering a listOf changes the order on
        // screen. The empty else list emits nothing here.
        HotspotCoreDetailsRow(data = it, controls = screenControls)
    }
    // The caption is chosen with the same expression as the row list above. Bonds and unmatched or
    // missing types fall to the empty else branch and get no caption.
    when (viewModel.summaryState.asSuccess()?.data?.parsedSecurityType()) {
        // Share data is credited through its own provider caption string.
        SecurityType.SHARE -> {
            // The spacer has no height, but as a child of the spacedBy column it adds one more 16
            // dp gap. The caption therefore sits 32 dp below the last row instead of 16 dp.
            Spacer(modifier = Modifier.height(0.dp))
            // The caption style sets the source note apart from the section title and the detail
            // rows.
            Text(
                text = stringResource(R.string.data_provided_by_lseg),
                modifier = Modifier.semantics { },
                style = BoleroTheme.typography.caption
            )
        }

        // ETF data is credited through a different provider caption string from shares.
        SecurityType.ETF -> {
            // This is the same zero-height spacer, so the caption again sits 32 dp below the last
            // ETF row.
            Spacer(modifier = Modifier.height(0.dp))
            Text(
                text = stringResource(R.string.data_provided_by_extel),
                modifier = Modifier.semantics { },
                style = BoleroTheme.typography.caption
            )
        }

        else -> {}

    }
}

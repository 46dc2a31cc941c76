/*
 * Fetches and lists the documents for one security on the hotspot screen. A LaunchedEffect asks
 * the view model for the documents, and the composable then renders documentsState: nothing on
 * error, a padded loader while loading, and a titled list of links on success. The links are
 * collected in a fixed order from the response, and only entries that pass takeIfValid are kept.
 * The security type parsed from summaryState decides whether a product sheet or a brochure is
 * offered. Tapping a link navigates to the document destination unless its type marks it as
 * blacklisted or unavailable.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDocument
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDocumentResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.list.BoleroDocumentLink
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun HotspotContentDocumentComponent(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    iwNotation: String,
) {
    // The effect is keyed on the view model only, so it runs again only when the view model
    // instance changes, not when iwNotation changes.
    LaunchedEffect(viewModel) {
        viewModel.fetchDocuments(iwNotation = iwNotation)
    }

    val documentsState = viewModel.documentsState.value
    when (documentsState) {
        is NetworkDataState.Error -> {}
        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier.padding(16.dp),
            )
        }

        is NetworkDataState.Success -> {
            // When summaryState is not yet Success, securityType is null; null never equals
            // IFIMAWAR, so the brochure branch is taken.
            val statState = viewModel.summaryState.asSuccess()
            val securityType = statState?.data?.parsedSecurityType()
            val document = documentsState.data

            // linkedMapOf keeps insertion order, so links always appear as KID, annual report,
            // semi-annual report, prospectus, product sheet or brochure, fact sheet, then final
            // terms. Each type appears at most once.
            val documentUrls = linkedMapOf<HotspotDocumentResponse.Type, HotspotDocument>()
            document.kid?.takeIfValid()?.let {
                documentUrls[HotspotDocumentResponse.Type.KID] = it
            }
            document.annualReport?.takeIfValid()?.let {
                documentUrls[HotspotDocumentResponse.Type.ANNUAL_REPORT] = it
            }
            document.semiAnnualReport?.takeIfValid()?.let {
                documentUrls[HotspotDocumentResponse.Type.SEMI_ANNUAL_REPORT] = it
            }
            document.prospectus?.takeIfValid()?.let {
                documentUrls[HotspotDocumentResponse.Type.PROSPECTUS] = it
            }
            // At most one of the product sheet and the brochure can be listed, never both.
            if (securityType == SecurityType.IFIMAWAR) {
                document.productSheet?.takeIfValid()?.let {
                    documentUrls[HotspotDocumentResponse.Type.PRODUCT_SHEET] = it
                }
            } else {
                document.brochure?.takeIfValid()?.let {
                    documentUrls[HotspotDocumentResponse.Type.BROCHURE] = it
                }
            }
            document.factSheet?.takeIfValid()?.let {
                documentUrls[HotspotDocumentResponse.Type.FACT_SHEET] = it
            }
            document.finalTerms?.takeIfValid()?.let {
                documentUrls[HotspotDocumentResponse.Type.FINAL_TERMS_AND_SUMMARY] = it
            }

            // If no document passes validation, both the title and the list are left out, but the
            // spacer below is still added.
            if (documentUrls.isNotEmpty()) {
                BoleroTitleGroup(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    title = stringResource(R.string.hotspot__documents_title),
                    style = BoleroTheme.typography.SectionTitle,
                    action = null,
                )

                // The resolved localized title is used both as the link label and as a navigation
                // argument, so the destination receives the translated text.
                documentUrls.forEach { (type, url) ->
                    val typeName = stringResource(type.titleRes)
                    // Blacklisted or unavailable documents still show a link, but tapping it does
                    // nothing; every other type enables navigation.
                    val isActionButtonAvailable = url.type.let {
                        when (it) {
                            HotspotDocument.DocumentType.BLACK_LISTED -> false
                            HotspotDocument.DocumentType.NOT_AVAILABLE -> false
                            else -> true
                        }
                    }
                    BoleroDocumentLink(
                        label = typeName,
                        onLinkClick = {
                            if (isActionButtonAvailable) {
                                // A null documentId is sent as an empty string.
                                controls.navController.navigate(MainDestination.Hotspot.Document(iwNotation, typeName, url.documentId.orEmpty()))
                            }
                        }
                    )
                }
            }

            // The trailing spacer is added only in the Success branch; the Error and Loading
            // branches add no gap after themselves.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

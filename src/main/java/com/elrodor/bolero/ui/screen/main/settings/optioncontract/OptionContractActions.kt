package com.elrodor.bolero.ui.screen.main.settings.optioncontract

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.screen.ScreenControls

/** Opens a link of the option contract texts outside the app, after the external link warning. */
internal fun BoleroDialogController.openUrl(url: String) = showExternalLinkWarning(url)

/** Opens one of the option documents, after the external link warning (as the option policy opens). */
internal fun ScreenControls.openDocument(url: String) = dialogController.showExternalLinkWarning(url)

/** Starts signing the option contract: the signing page opens outside the app, after the warning. */
internal fun ScreenControls.openOptionContractSigning() =
    dialogController.showExternalLinkWarning(resources.getString(R.string.option_contract_sign_url))

/** The option contract document. */
internal val BoleroResources.optionContractUrl: String
    get() = getString(R.string.document_option_contract_url)

/** The document on the risks of options. */
internal val BoleroResources.optionRiskUrl: String
    get() = getString(R.string.document_option_risk_url)

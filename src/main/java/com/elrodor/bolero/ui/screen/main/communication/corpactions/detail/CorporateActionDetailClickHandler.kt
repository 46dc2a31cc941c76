package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

// Type 0-2 open a detail tab for the item, any other type signs the loaded corporate action.
fun corporateActionDetailClickHandler(
    itemId: String,
    callbackParameter: Any,
    type: Int,
): () -> Unit {
    // The cast depends on type: types 0-2 need ScreenControls and any other type needs a
    // CorporateActionDetailViewModel. A mismatch throws ClassCastException only when the returned
    // lambda runs, not when it is built.
    return when (type) {
        0 -> ({
            val controls = callbackParameter as ScreenControls
            controls.navController.navigate(MainDestination.Communication.CorporateActions.Detail.Information(itemId))
        })

        1 -> ({
            val controls = callbackParameter as ScreenControls
            controls.navController.navigate(MainDestination.Communication.CorporateActions.Detail.Document(itemId))
        })

        2 -> ({
            val controls = callbackParameter as ScreenControls
            controls.navController.navigate(MainDestination.Communication.CorporateActions.Detail.Participation(itemId))
        })

        else -> ({
            val viewModel = callbackParameter as CorporateActionDetailViewModel
            // Signing happens only when detailState is Success with non-null data; in any other
            // state the click does nothing.
            viewModel.detailState.asSuccess()?.data?.let {
                viewModel.signCorporateAction(it, itemId)
            }
        })
    }
}

/** The handler above as a class, for callers that keep it as a value of this type. */
class CorporateActionDetailClickHandler(
    itemId: String,
    callbackParameter: Any,
    type: Int,
) : () -> Unit by corporateActionDetailClickHandler(itemId, callbackParameter, type)

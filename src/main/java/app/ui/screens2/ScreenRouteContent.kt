/*
 * Renders one of several screens or sheets chosen by caseIndex, and can stand in for a
 * two-parameter composable lambda. The first call argument is never read. The second call argument
 * and the two stored values change meaning per case and are cast to what that case needs, so a
 * mismatch throws ClassCastException. The private wrappers at the end give each target typed,
 * named parameters.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountAvailableSheet
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.ShowPositionSortSheet
import com.elrodor.bolero.ui.screen.main.ipo.IpoScreen
import com.elrodor.bolero.ui.screen.main.ipo.IpoViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchDiscoverViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchScreen
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.shared.AuthenticationState
import com.elrodor.bolero.ui.screen.shared.pdf.PdfScreen
import com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel
import com.elrodor.bolero.ui.screen.shared.selection.dialog.informationSheet

class ScreenRouteContent(
    private val caseIndex: Int,
    private val argument: Any?,
    private val screenControls: Any?,
) : @Composable (Any?, Any?) -> Unit {
    /** The controls first and the case last, as the sheet callers pass them. */
    constructor(screenControls: ScreenControls, argument: Any?, caseIndex: Int) : this(caseIndex, argument, screenControls)

    @Composable
    override operator fun invoke(
        scope: Any?,
        value: Any?,
    ) {
        // Any index not listed treats argument as a composable taking an index and an item, value
        // as that index, and screenControls as a list. For example, value 2 over a list of a, b
        // and c calls argument with 2 and c. An index outside the list throws.
        when (caseIndex) {
            0 -> {
                // Case 0 expects the back stack entry as value. title and url must be present in
                // its arguments or the !! throws, while allowSharing falls back to false when the
                // bundle is missing. isSharedPdf is true only when the stored argument is the
                // Unauthenticated state.
                val arguments = value as NavBackStackEntry

                PdfScreen(
                    screenControls = screenControls as ScreenControls,
                    pdfViewModel = hiltViewModel(value as NavBackStackEntry),
                    title = arguments.arguments?.getString("title")!!,
                    url = arguments.arguments?.getString("url")!!,
                    allowSharing = arguments.arguments?.getBoolean("allowSharing") ?: false,
                    isSharedPdf = argument is AuthenticationState.Unauthenticated,
                )
            }

            1 -> {
                // Both view models are resolved against the same back stack entry, each taking its
                // type from the wrapper's parameter, and the stored argument supplies the padding.
                SearchScreen(
                    screenControls = screenControls as ScreenControls,
                    paddingValues = argument as PaddingValues,
                    viewModel = hiltViewModel(value as NavBackStackEntry),
                    searchDiscoverViewModel = hiltViewModel(value as NavBackStackEntry),
                )
            }

            2 -> {
                // The IPO view model is scoped to the entry, while the main view model arrives
                // already built as the stored argument.
                IpoScreen(
                    screenControls = screenControls as ScreenControls,
                    ipoViewModel = hiltViewModel(value as NavBackStackEntry),
                    mainViewModel = argument as MainViewModel,
                )
            }

            // Cases 3 and 4 receive the sheet as value and an existing view model as the stored
            // argument.
            3 -> {
                CashAccountAvailableSheet(
                    composeSheet = value as BoleroComposeSheet,
                    screenControls = screenControls as ScreenControls,
                    viewModel = argument as CashAccountViewModel,
                )
            }

            4 -> {
                ShowPositionSortSheet(
                    composeSheet = value as BoleroComposeSheet,
                    screenControls = screenControls as ScreenControls,
                    viewModel = argument as PortfolioViewModel,
                )
            }

            5 -> {
                // Here screenControls carries the information text rather than controls, and a
                // null title value becomes an empty string.
                informationSheet(
                    composeSheet = value as BoleroComposeSheet,
                    title = (argument as IdeaSecuritiesResponse).title.value ?: "",
                    information = screenControls as String,
                )
            }

            6 -> {
                // Same sheet, with the title passed directly as a String.
                informationSheet(
                    composeSheet = value as BoleroComposeSheet,
                    title = argument as String,
                    information = screenControls as String,
                )
            }

            else -> {
                (argument as @Composable (Int, Any?) -> Unit)
                    .invoke(value as Int, (screenControls as List<Any?>)[value])
            }
        }
    }
}

// The routes above name the screens' parameters by what they carry; these pass them on in the
// screens' own order.
@Composable
private fun PdfScreen(
    screenControls: ScreenControls,
    pdfViewModel: PdfViewModel,
    title: String,
    url: String,
    allowSharing: Boolean,
    isSharedPdf: Boolean,
) = com.elrodor.bolero.ui.screen.shared.pdf.PdfScreen(screenControls, pdfViewModel, title, url, allowSharing, isSharedPdf)

/**
 * The typed parameters let each hiltViewModel call in the routes infer from the expected type
 * which view model to create.
 */
@Composable
private fun SearchScreen(
    screenControls: ScreenControls,
    paddingValues: PaddingValues,
    viewModel: SearchViewModel,
    searchDiscoverViewModel: SearchDiscoverViewModel,
) = com.elrodor.bolero.ui.screen.main.search.SearchScreen(screenControls, paddingValues, viewModel, searchDiscoverViewModel)

@Composable
private fun IpoScreen(
    screenControls: ScreenControls,
    ipoViewModel: IpoViewModel,
    mainViewModel: MainViewModel,
) = com.elrodor.bolero.ui.screen.main.ipo.IpoScreen(screenControls, ipoViewModel, mainViewModel)

@Composable
private fun CashAccountAvailableSheet(
    composeSheet: BoleroComposeSheet,
    screenControls: ScreenControls,
    viewModel: CashAccountViewModel,
) = com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountAvailableSheet(composeSheet, screenControls, viewModel)

@Composable
private fun ShowPositionSortSheet(
    composeSheet: BoleroComposeSheet,
    screenControls: ScreenControls,
    viewModel: PortfolioViewModel,
) = com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.ShowPositionSortSheet(composeSheet, screenControls, viewModel)

@Composable
private fun informationSheet(
    composeSheet: BoleroComposeSheet,
    title: String,
    information: String,
) = com.elrodor.bolero.ui.screen.shared.selection.dialog.informationSheet(composeSheet, title, information)

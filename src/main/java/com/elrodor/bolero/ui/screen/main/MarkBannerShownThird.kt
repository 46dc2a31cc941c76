/*
 * Records in global storage that the Koerst banner has been shown.
 */
package com.elrodor.bolero.ui.screen.main

private suspend fun MainViewModel.markBannerShownThird() {
    globalStorage.storeKoerstBannerShown()
}

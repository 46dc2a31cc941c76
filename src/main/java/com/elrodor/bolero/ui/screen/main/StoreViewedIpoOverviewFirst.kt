/*
 * Stores the current epoch-millisecond time as the moment the IPO overview was viewed.
 */
package com.elrodor.bolero.ui.screen.main

private suspend fun MainViewModel.storeViewedIpoOverviewFirst() {
    globalStorage.storeViewedIpoOverviewOn(System.currentTimeMillis())
}

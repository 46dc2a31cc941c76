/*
 * Chooses the base URL for a download request and leaves the path and query building to the
 * request itself.
 */
package com.elrodor.bolero.data.network.request.download.provider

import com.elrodor.bolero.data.network.request.download.DownloadDocumentRequest

class DownloadUrlProvider(val normalServiceUrl: String, val moduleServiceUrl: String) {
    fun buildDownloadUrl(request: DownloadDocumentRequest): String {
        val module = request.serviceModule
        val baseUrl = if (module != null) {
            // The module's base path is appended with no separator added, so any slash must
            // already be part of one of the two strings.
            moduleServiceUrl + module.baseUrl
        } else {
            normalServiceUrl
        }
        return request.buildUrl(baseUrl)
    }
}

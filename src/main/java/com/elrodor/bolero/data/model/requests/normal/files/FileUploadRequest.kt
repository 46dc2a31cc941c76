/*
 * Uploads one file as a multipart form POST to the files path and expects a FileUploadResponse
 * back. The whole input stream is read into memory while the object is being constructed, so the
 * body is fixed before any send.
 */
package com.elrodor.bolero.data.model.requests.normal.files

import com.elrodor.bolero.data.model.responses.files.FileUploadResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.io.copyTo
import kotlin.math.max
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploadRequest(stream: InputStream, fileName: String) : NormalServiceRequest<FileUploadResponse>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String = "files"
    private val content: ServiceModule.Content.Protected = ServiceModule.Content.Protected
    override val multipartBody =
        MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // The starting buffer size is the larger of 8 KiB and the stream's available()
            // estimate. For example, 3000 available gives 8192. Either way, copyTo reads until the
            // end of the stream.
            val byteArray = ByteArrayOutputStream(max(8 * 1024, stream.available())).apply {
                stream.copyTo(this)
            }.toByteArray()
            addPart(MultipartBody.Part.createFormData("file", fileName, byteArray.toRequestBody(null, 0, byteArray.size)))
        }.build()

    override val serviceModule: ServiceModule get() {
        return content
    }
}

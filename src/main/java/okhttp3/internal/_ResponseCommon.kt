package okhttp3.internal

import okhttp3.Response

/** Returns a copy of this response whose body keeps its content type and length but can't be read. */
internal fun Response.stripBody(): Response {
  val builder = newBuilder()
  // Only the body's content is dropped; its type and length stay readable.
  builder.body(UnreadableResponseBody(body!!.contentType(), body!!.contentLength()))
  return builder.build()
}

/** Throws if [response], when present, itself has a network, cache or prior response. */
internal fun checkSupportResponse(name: String, response: Response?) {
  if (response != null) {
    require(response.networkResponse == null) { "$name.networkResponse != null" }
    require(response.cacheResponse == null) { "$name.cacheResponse != null" }
    require(response.priorResponse == null) { "$name.priorResponse != null" }
  }
}

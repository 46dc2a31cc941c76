package okhttp3.internal

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.Timeout
import okio.buffer

/** A body that keeps its content type and length but whose content can't be read. */
internal class UnreadableResponseBody(
  private val mediaType: MediaType?,
  private val contentLength: Long,
) : ResponseBody(), Source {
  override fun contentType(): MediaType? = mediaType

  override fun contentLength(): Long = contentLength

  override fun source(): BufferedSource = buffer()

  override fun read(sink: Buffer, byteCount: Long): Long {
    throw IllegalStateException(
      "Unreadable ResponseBody! These Response objects have bodies that are stripped:\n" +
        " * Response.cacheResponse\n" +
        " * Response.networkResponse\n" +
        " * Response.priorResponse\n" +
        " * EventSourceListener\n" +
        " * WebSocketListener\n" +
        "(It is safe to call contentType() and contentLength() on these response bodies.)",
    )
  }

  override fun timeout(): Timeout = Timeout.NONE

  override fun close() {
  }
}

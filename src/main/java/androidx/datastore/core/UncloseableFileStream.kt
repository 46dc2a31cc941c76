package androidx.datastore.core

import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Forwards every write and flush to the file stream but never closes it, so it stays usable afterwards.
 */
internal class UncloseableFileStream(private val stream: FileOutputStream) : OutputStream() {

    override fun write(data: Int) {
        stream.write(data)
    }

    override fun write(b: ByteArray) {
        stream.write(b)
    }

    override fun write(bytes: ByteArray, offset: Int, length: Int) {
        stream.write(bytes, offset, length)
    }

    // Closing is a no-op: the wrapped stream is left open.
    override fun close() {}

    override fun flush() {
        stream.flush()
    }
}

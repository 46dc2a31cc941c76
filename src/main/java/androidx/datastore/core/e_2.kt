package androidx.datastore.core

import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Forwards every write and flush to p0 but never closes it, so p0 stays usable afterwards.
 */
internal class e_2(private val p0: FileOutputStream) : OutputStream() {

    override fun write(data: Int) {
        p0.write(data)
    }

    override fun write(b: ByteArray) {
        p0.write(b)
    }

    override fun write(bytes: ByteArray, offset: Int, length: Int) {
        p0.write(bytes, offset, length)
    }

    // Closing is a no-op: the wrapped stream is left open.
    override fun close() {}

    override fun flush() {
        p0.flush()
    }
}

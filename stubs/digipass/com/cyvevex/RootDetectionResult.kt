// Stand-in for the result class of the vendor's root detection SDK (not served by any registry): a
// RootDetectionConstants code, 0 for success, read with getErrorCode(); SignatureCheckResult extends it with the
// signature's version.
package com.cyvevex

open class RootDetectionResult(val cause: Exception?, private val errorCode: Int) {
    constructor(errorCode: Int) : this(null, errorCode)

    fun getErrorCode(): Int = errorCode
}

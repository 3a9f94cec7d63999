/*
 * Holds one process-wide scan type, which reads -1 until setScanType stores a value.
 */
package com.common.scan.utils

/** The scan type of the result being shown. */
object ScanUtils {
    var scanType = -1
        private set

    fun setScanType(type: Int) {
        scanType = type
    }
}

/*
 * Sends each scan page event through one EventTracker.onEvent call, passing null, the fixed
 * "tool_scan", the scan type as decimal text (3 becomes "3") and the action name.
 */
package com.common.scan.utils

import unnamed.EventTracker

/** The scan page's events, each with the scan type it happened in. */
object ScanReport {
    fun pageShow(scanType: Int) = report(scanType, "page_show")
    fun takePicture(scanType: Int) = report(scanType, "take_picture")
    fun scanPicture(scanType: Int) = report(scanType, "scan_picture")
    fun firstCapture(scanType: Int) = report(scanType, "first_capture")

    private fun report(scanType: Int, action: String) =
        EventTracker.onEvent(null, "tool_scan", scanType.toString(), action)
}

package unnamed

/** Posted when a picture was recognised as [type]. */
class ScanTypeEvent(val type: Int)

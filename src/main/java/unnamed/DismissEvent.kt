package unnamed

/** Posted when a dialog fragment is dismissed: the tag it was shown with and the result it closed with. */
class DismissEvent(val tag: String?, val result: Any?)

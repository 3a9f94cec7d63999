// Stand-in for the backend's data: the in-memory state the backend stand-in answers from.
package backend

class BackendState {
    var latestVersion = "2.1.0"
    val aboutLinks = linkedMapOf(
        3 to "about/3",
        5 to "about/5",
        7 to "about/7",
        9 to "about/9"
    )
    var serviceContacts = 0
    val feed = FeedState()
    val game = GameState()
    val home = HomeState()
    val lottery = LotteryState()
    val scanRecords = linkedMapOf<String, Any?>()
    val wallet = WalletState()
    val win = WinState()
}

// Stand-in for the backend's settings endpoints (version check, user setting, customer service).
package backend

fun BackendServer.settingRoutes() {
    route("app/checkVersion") { params ->
        val version = params["version"] as? String ?: error("version is required")
        val latest = state.latestVersion
        val hasUpdate = compareVersions(latest, version) > 0
        mapOf("hasUpdate" to hasUpdate, "latestVersion" to latest, "url" to if (hasUpdate) "${url}apk/$latest" else null)
    }
    route("user/setting") {
        mapOf("aboutList" to state.aboutLinks.map { (id, path) -> mapOf("id" to id, "url" to url + path) })
    }
    route("service/contact") {
        mapOf("contacts" to ++state.serviceContacts)
    }
}

private fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: error("bad version $a") }
    val y = b.split('.').map { it.toIntOrNull() ?: error("bad version $b") }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

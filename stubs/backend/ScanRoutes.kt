// Stand-in for the backend's scan endpoints: picture recognition and the user's scan records.
package backend

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.Base64
import javax.imageio.ImageIO

/** The scan records saved on this server, by record id. */
val BackendServer.scanRecords: MutableMap<String, Any?> get() = state.scanRecords

/**
 * Recognition reads the picture it is sent: its size and a hash of its bytes make the result, and
 * for goods (601) each found item links to the hash.
 */
fun BackendServer.scanRoutes() {
    route("scan/recognize") { params ->
        val type = (params["scanType"] as? String)?.toIntOrNull() ?: error("scanType is required")
        val bytes = Base64.getDecoder().decode(params["image"] as? String ?: error("image is required"))
        val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: error("not a picture")
        val hash = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }.take(8)
        val items = if (type != 601) emptyList() else listOf(
            mapOf("title" to "商品 ${image.width}x${image.height}", "code" to "${url}goods/$hash", "link" to null, "spanSize" to 2),
            mapOf("title" to "同款 $hash", "code" to "${url}goods/$hash/1", "link" to "${url}buy/$hash", "spanSize" to 1)
        )
        mapOf("type" to type, "imagePath" to "scan/$hash", "items" to items)
    }
    route("scan/record/save") { params ->
        val id = params["recordId"] as? String ?: error("recordId is required")
        scanRecords[id] = params["result"] ?: error("result is required")
        true
    }
    route("scan/record/delete") { params ->
        scanRecords.remove(params["recordId"] as? String) ?: error("no such record")
        true
    }
}

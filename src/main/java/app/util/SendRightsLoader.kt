package app.util

import android.content.Context
import com.alibaba.fastjson.JSON
import com.solravo.app.model.sdd.SddRights
import java.io.IOException

/**
 * The send-more member rights that ExpandView lists, read from the app asset send_rights.json
 * (a JSON array of SddRights: title, smallTitle, image, tips[title, example]).
 */
object SendRightsLoader {
    private const val FILE = "send_rights.json"

    /** The rights in file order; none when the asset is missing. */
    fun getSendRights(context: Context): List<SddRights> {
        val json = try {
            context.assets.open(FILE).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            return emptyList()
        }
        return JSON.parseArray(json, SddRights::class.java)
    }
}

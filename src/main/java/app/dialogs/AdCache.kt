package app.dialogs

import android.content.Context
import java.io.File

/**
 * The server-ad JSON kept on the device, in one private file.
 */
object AdCache {
    private const val FILE_NAME = "server_ads.json"

    private fun file(context: Context) = File(context.filesDir, FILE_NAME)

    @JvmStatic
    fun clear(context: Context) {
        file(context).delete()
    }

    @JvmStatic
    fun save(context: Context, json: String) {
        file(context).writeText(json)
    }

    /**
     * Null when nothing is cached.
     */
    @JvmStatic
    fun load(context: Context): String? = file(context).takeIf { it.exists() }?.readText()
}

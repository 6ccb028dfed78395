/*
 * Keeps the proxy state in a private SharedPreferences file and keeps the log text in tgws.log
 * under filesDir. Each write method stores one key with apply, which does not wait for the disk,
 * so fields are updated separately. read gathers them into a Snapshot, and any key never written
 * defaults to false, "" or 0. Log reads and writes hide I/O errors, so a failed read gives "" and
 * a failed write is dropped.
 */
package dev.dsh.tgws

import android.content.Context
import java.io.File

object ProxyState {
    private const val FILE = "tgws_state"

    data class Snapshot(val running: Boolean, val link: String, val error: String, val ping: String, val updatedAt: Long, val beatAt: Long)

    private fun prefs(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private fun logFile(context: Context) = File(context.filesDir, "tgws.log")

    fun readLogs(context: Context): String = runCatching {
        if (logFile(context).exists()) logFile(context).readText(Charsets.UTF_8) else ""
    }.getOrElse { "" }

    fun writeLogs(context: Context, text: String) {
        // outputStream truncates the file, so each call replaces the whole log instead of adding
        // to it.
        runCatching { logFile(context).outputStream().use { it.write(text.toByteArray(Charsets.UTF_8)) } }
    }

    fun writeRunning(context: Context, running: Boolean) {
        // updatedAt is set only here, so it records the last running change and not changes to the
        // link or error.
        prefs(context).edit().putBoolean("running", running).putLong("updatedAt", System.currentTimeMillis()).apply()
    }

    fun writeLink(context: Context, link: String) {
        prefs(context).edit().putString("link", link).apply()
    }

    fun writeError(context: Context, error: String) {
        prefs(context).edit().putString("error", error).apply()
    }

    fun writePing(context: Context, ping: String) {
        prefs(context).edit().putString("ping", ping).apply()
    }

    fun beat(context: Context) {
        prefs(context).edit().putLong("beatAt", System.currentTimeMillis()).apply()
    }

    fun read(context: Context): Snapshot {
        val p = prefs(context)
        return Snapshot(
            running = p.getBoolean("running", false),
            link = p.getString("link", "").orEmpty(),
            error = p.getString("error", "").orEmpty(),
            ping = p.getString("ping", "").orEmpty(),
            updatedAt = p.getLong("updatedAt", 0),
            beatAt = p.getLong("beatAt", 0),
        )
    }
}

/*
 * Wraps a Python module named tgws_bridge, run through Chaquopy, so Kotlin code can start and
 * query it. ensure starts the interpreter once, and then start passes the configuration to the
 * module's start function. The started flag is set only by ensure, and it gates stop, ping, logs,
 * note and status, so these return empty defaults until start or ensure has run. Those calls turn
 * Python failures into the same defaults, while exceptions from start reach the caller. pingNative
 * needs no Python and only times a TCP connect.
 */
package dev.dsh.tgws

import android.content.Context
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import java.net.InetSocketAddress
import java.net.Socket

object ProxyBridge {
    /**
     * Volatile because the unsynchronized methods read this flag, and they must see the write made
     * inside the synchronized ensure.
     */
    @Volatile private var started = false

    data class Status(val running: Boolean, val link: String, val error: String, val lastBeat: Double = 0.0)

    private fun module(): PyObject = Python.getInstance().getModule("tgws_bridge")

    // Starts the embedded Python runtime once per process.
    @Synchronized
    fun ensure(context: Context) {
        if (started) return
        /**
         * The interpreter may already be running in this process, and the flag is set in either
         * case.
         */
        if (!Python.isStarted()) Python.start(AndroidPlatform(context.applicationContext))
        started = true
    }

    fun start(context: Context, config: ProxyConfig): String {
        ensure(context)
        // The arguments are positional, so their order must match the Python function's
        // parameters, and a null result becomes "".
        return module().callAttr(
            "start",
            config.port, config.secret, config.dcs, config.fakeTls, config.cfDomain, config.h2, config.cfproxy, config.secure, config.poolSize, config.workerDomain,
        )?.toString().orEmpty()
    }

    fun stop() {
        if (!started) return
        runCatching { module().callAttr("stop") }
    }

    fun ping(): List<List<String>> {
        if (!started) return emptyList()
        val result = runCatching { module().callAttr("ping") }.getOrNull() ?: return emptyList()
        // Every row must itself be a list, and each cell is turned into its string form.
        return result.asList().map { row -> row.asList().map { it.toString() } }
    }

    fun logs(since: Int = 250): String {
        if (!started) return ""
        return runCatching { module().callAttr("logs", since)?.toString().orEmpty() }.getOrDefault("")
    }

    fun note(message: String) {
        if (!started) return
        runCatching { module().callAttr("note", message) }
    }

    // Measures the TCP connect time to host:port, or describes the failure.
    fun pingNative(host: String, port: Int = 443): String = runCatching {
        // Nanoseconds divided by 1_000_000 give
        // whole milliseconds, e.g. 23_400_000 ns gives "23 мс".
        val startedAt = System.nanoTime()
        // The connect times out after 8000 ms, and a timeout or refusal gives a result such as
        // "SocketTimeoutException: connect timed out".
        Socket().use { it.connect(InetSocketAddress(host, port), 8000) }
        "${(System.nanoTime() - startedAt) / 1_000_000} мс"
    }.getOrElse { "${it.javaClass.simpleName}: ${it.message}" }

    // The Python side reports [running, link, error, lastBeat].
    fun status(): Status {
        if (!started) return Status(false, "", "")
        val result = runCatching { module().callAttr("status") }.getOrNull() ?: return Status(false, "", "")
        val row = result.asList()
        // Missing elements fall back to defaults, so a two-element reply gives error "" and
        // lastBeat 0.0.
        return Status(row.getOrNull(0)?.toBoolean() ?: false, row.getOrNull(1)?.toString().orEmpty(), row.getOrNull(2)?.toString().orEmpty(), row.getOrNull(3)?.toDouble() ?: 0.0)
    }
}

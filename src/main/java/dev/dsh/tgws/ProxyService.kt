package dev.dsh.tgws

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import java.util.Optional
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The proxy runs as a foreground service so it stays alive in the background.
 *
 * Safety nets:
 *  - START_STICKY            → the system recreates us if killed.
 *  - WakeLock (PARTIAL)      → the CPU stays awake so the event loop runs
 *                              even with the screen off.
 *  - A watchdog thread here  → checks the Python side every
 *                              WATCHDOG_INTERVAL_MS and restarts the proxy.
 *  - onTaskRemoved           → schedules a restart and a revive alarm when
 *                              the task is swiped away.
 */
class ProxyService : Service() {

    private var worker: Thread? = null
    private var watchdog: Thread? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** True once the service is being stopped (so the watchdog stands down). */
    @Volatile
    private var userStopped = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createChannel()
        registerNetworkLogging()
    }

    /**
     * Record every network transition into the native debug log.
     */
    private fun registerNetworkLogging() {
        runCatching {
            val cm = getSystemService(ConnectivityManager::class.java) ?: return
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    ProxyBridge.note("network available: $network")
                }

                override fun onLost(network: Network) {
                    ProxyBridge.note("network lost: $network")
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    caps: NetworkCapabilities,
                ) {
                    ProxyBridge.note("network caps: $network $caps")
                }
            }.also { networkCallback = it })
        }
    }

    override fun onDestroy() {
        // Stop the proxy and the watchdog, and record that it is no longer running.
        userStopped = true
        ProxyBridge.stop()
        AppState.running.value = false
        ProxyState.writeRunning(this, false)
        releaseWakeLock()
        networkCallback?.let { cb ->
            runCatching { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(cb) }
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // A user stop must not be undone by the restart alarm.
        if (userStopped) return
        // Schedule a restart shortly after the task was swiped away.
        runCatching {
            val restart = Intent(applicationContext, ProxyService::class.java)
                .setAction("dev.dsh.tgws.START")
            val pi = PendingIntent.getForegroundService(
                this, 0, restart,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            val am = getSystemService(AlarmManager::class.java)
            // RTC_WAKEUP fires 400 ms from now even if the device is asleep.
            am?.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 400, pi)
        }
        runCatching {
            ReviveAlarm.Companion.schedule(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_STOP -> {
                shutdown()
                // NOT_STICKY keeps the system from recreating a service the user stopped.
                return START_NOT_STICKY
            }

            ACTION_PING -> {
                runPing()
                return START_STICKY
            }
        }

        // After startForegroundService this must be called promptly, so it comes before the slow
        // start work.
        startForeground(NOTIF_ID, buildNotification("Запуск прокси…"))
        acquireWakeLock()
        // A fresh start request revives the proxy after a Stop.
        userStopped = false

        val config = Prefs.load(this)
        AppState.busy.value = true
        // The start runs off the main thread. busy stays true until the finally block, whether the
        // start succeeds or fails.
        worker = thread(name = "tgws-start") {
            try {
                val link = ProxyBridge.start(this, config)
                AppState.link.value = link
                AppState.error.value = ""
                AppState.running.value = true
                ProxyState.writeLink(this, link)
                ProxyState.writeError(this, "")
                ProxyState.writeRunning(this, true)
                notify("Прокси запущен", "Порт ${config.port}")
            } catch (t: Throwable) {
                AppState.error.value = t.stackTraceToString()
                AppState.running.value = false
                ProxyState.writeError(this, t.stackTraceToString())
                ProxyState.writeRunning(this, false)
                notify("Ошибка запуска", t.message ?: t.javaClass.simpleName)
            } finally {
                AppState.busy.value = false
            }
        }

        startWatchdog()
        return START_STICKY
    }

    private fun shutdown() {
        userStopped = true
        ProxyBridge.stop()
        // Waits up to 3 s for a start that is still running, so its writes land before the false
        // and empty values below.
        worker?.join(3000L)
        AppState.running.value = false
        ProxyState.writeRunning(this, false)
        ProxyState.writeLink(this, "")
        releaseWakeLock()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    // ---- watchdog ----

    /**
     * Periodically verify the proxy is alive; restart it if the native side
     * crashed or the event loop is stuck. Runs until the service is stopped.
     */
    private fun startWatchdog() {
        // Repeated start commands reuse the live watchdog instead of running a second one.
        if (watchdog?.isAlive == true) return
        watchdog = thread(isDaemon = true, name = "tgws-watchdog") {
            var tick = 0
            while (!userStopped) {
                Thread.sleep(WATCHDOG_INTERVAL_MS)
                // Stop may have been requested during the 12 s sleep, so the flag is checked again
                // before any state is written.
                if (userStopped) break
                tick++
                ProxyState.beat(this)
                ProxyState.writeRunning(this, AppState.running.value)
                // Logs are copied every third tick, which is about every 36 s at the current
                // interval.
                if (tick % 3 == 0) {
                    runCatching {
                        ProxyState.writeLogs(this, ProxyBridge.logs(250))
                    }
                }
                ProxyState.writeLink(this, AppState.link.value)
                ProxyState.writeError(this, AppState.error.value)

                val status = statusWithTimeout()
                // A Stop pressed while the status query ran must not be undone by a restart.
                if (userStopped) break
                if (status == null) {
                    // Python no longer answers: restart the whole process.
                    ProxyBridge.note("watchdog: python is unresponsive, restarting process")
                    AppState.running.value = false
                    Thread.sleep(300)
                    // The process is killed here. START_STICKY is what lets the system recreate
                    // the service afterwards.
                    android.os.Process.killProcess(android.os.Process.myPid())
                    return@thread
                }
                // lastBeat is in seconds, and 0 means no heartbeat yet, which never counts as
                // stuck. Example: now 1000.0, lastBeat 950.0 gives 50 > 45, so stuck. At 12 s per
                // tick that is roughly four silent checks.
                val stuck = status.running && status.lastBeat > 0 &&
                    (System.currentTimeMillis() / 1000.0 - status.lastBeat) > HEARTBEAT_TIMEOUT_S
                if (status.running && !stuck) continue

                AppState.running.value = false
                ProxyState.writeRunning(this, false)
                val reason = if (stuck) "event loop is stuck" else "proxy is down"
                ProxyBridge.note("watchdog: $reason, restarting")
                runCatching {
                    ProxyBridge.stop()
                }
                // Reload settings so the restart uses the current configuration.
                val freshConfig = Prefs.load(this)
                // On failure running stays false, so the next tick sees the proxy down and tries
                // again.
                val result = runCatching { ProxyBridge.start(this, freshConfig) }
                result.onSuccess { link ->
                    AppState.link.value = link
                    AppState.running.value = true
                    ProxyState.writeLink(this, link)
                    ProxyState.writeRunning(this, true)
                    notify("Прокси перезапущен", "Порт ${freshConfig.port}")
                }
                result.onFailure { t ->
                    AppState.error.value = t.stackTraceToString()
                    ProxyState.writeError(this, t.stackTraceToString())
                }
            }
        }
    }

    /** Query [ProxyBridge.status] off the caller thread, bounded to
     *  STATUS_TIMEOUT_S. Null on timeout / error; a missing status counts as
     *  a stopped proxy. */
    private fun statusWithTimeout(): ProxyBridge.Status? {
        val executor = Executors.newSingleThreadExecutor()
        val status = try {
            // A null status from the bridge becomes a stopped Status, so the watchdog restarts the
            // proxy. Only a timeout or an exception gives null, and null kills the process.
            executor.submit(Callable { Optional.ofNullable(ProxyBridge.status()) })
                .get(STATUS_TIMEOUT_S, TimeUnit.SECONDS)
                .orElse(null) ?: ProxyBridge.Status(false, "", "")
        } catch (_: Throwable) {
            null // null == unresponsive
        }
        // A new executor is used for each call, and shutdownNow interrupts a status call that
        // hung. A stuck worker is therefore never reused by the next check.
        executor.shutdownNow()
        return status
    }

    private fun runPing() {
        // Clear the previous result before the new ping runs.
        ProxyState.writePing(this, "")
        thread(name = "tgws-ping") {
            // A failed ping is treated like no results and shows the "no data" text.
            val results = runCatching { ProxyBridge.ping() }.getOrDefault(emptyList())
            val text = if (results.isNotEmpty()) {
                StringBuilder().apply {
                    append("Python:\n")
                    for (row in results) {
                        // Row columns are: 0 DC, 1 DNS, 2 TCP, 3 TLS, 4 error. A missing TCP
                        // column defaults to -1 and is reported as unreachable.
                        val dc = row.getOrNull(0) ?: "?"
                        val dns = row.getOrNull(1) ?: "-1"
                        val tcp = row.getOrNull(2) ?: "-1"
                        val tls = row.getOrNull(3) ?: "-1"
                        val error = row.getOrNull(4) ?: ""
                        if (tcp == "-1") {
                            append("$dc — недоступен")
                            if (error.isNotBlank()) append("  [$error]")
                            append("\n")
                        } else {
                            append("$dc — DNS $dns, TCP $tcp, TLS $tls мс\n")
                        }
                    }
                    // Second opinion from the Java side, same per-DC format.
                    append("\nJava (контроль):\n")
                    results.forEach {
                        val dc = it.getOrNull(0) ?: "?"
                        // Each DC is checked one after another on this thread, so the text is
                        // written only after every native ping returns.
                        append("$dc — ${ProxyBridge.pingNative(dc)}\n")
                    }
                }.toString().trimEnd()
            } else {
                "нет данных — сначала запусти прокси"
            }
            ProxyState.writePing(this, text)
        }
    }

    private fun releaseWakeLock() {
        runCatching {
            if (wakeLock?.isHeld == true) wakeLock?.release()
        }
        wakeLock = null
    }

    // ---- helpers ----

    private fun acquireWakeLock() {
        if (wakeLock?.isHeld == true) return
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // PARTIAL: keep the CPU on while the screen sleeps.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tgws:proxy")
            .apply { setReferenceCounted(false); acquire() }
    }

    private fun createChannel() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = getSystemService(NotificationManager::class.java)
        nm?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Прокси", NotificationManager.IMPORTANCE_LOW)
                .apply { setShowBadge(false) },
        )
    }

    private fun buildNotification(text: String, title: String = "InnerDead Proxy"): Notification {
        val openApp = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val stop = PendingIntent.getService(
            this, 1, Intent(this, ProxyService::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentIntent(openApp)
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Стоп", stop)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    private fun notify(title: String, text: String) {
        // Reusing NOTIF_ID replaces the foreground notification instead of adding a second one, so it
        // keeps the Stop action and the tap that opens the app.
        val notification = buildNotification(text, title)
        getSystemService(NotificationManager::class.java)
            ?.notify(NOTIF_ID, notification)
    }

    companion object {
        const val ACTION_STOP = "dev.dsh.tgws.STOP"
        const val ACTION_PING = "dev.dsh.tgws.PING"
        private const val CHANNEL_ID = "tgws_proxy"
        private const val NOTIF_ID = 1001
        // Upper bound for a single ProxyBridge.status() call.
        private const val STATUS_TIMEOUT_S = 6L
        // How often the watchdog checks the proxy.
        private const val WATCHDOG_INTERVAL_MS = 12000L
        // Seconds without a Python heartbeat before the event loop counts as stuck.
        private const val HEARTBEAT_TIMEOUT_S = 45.0

        fun start(ctx: Context) {
            val i = Intent(ctx, ProxyService::class.java).setAction("dev.dsh.tgws.START")
            // From API 26 a background start needs startForegroundService. onStartCommand then
            // calls startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ctx.startForegroundService(i)
            else ctx.startService(i)
        }

        fun stop(ctx: Context) {
            val i = Intent(ctx, ProxyService::class.java).setAction(ACTION_STOP)
            // If the service can't be reached with STOP, stop it directly.
            if (kotlin.runCatching { ctx.startService(i) }.isFailure) {
                ctx.stopService(Intent(ctx, ProxyService::class.java))
            }
        }

        fun ping(ctx: Context) {
            val i = Intent(ctx, ProxyService::class.java).setAction(ACTION_PING)
            kotlin.runCatching { ctx.startService(i) }
        }
    }
}

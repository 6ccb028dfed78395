package dev.dsh.tgws

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import java.io.DataInputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Minimal obfuscated-MTProto client (optionally inside Fake TLS) talking to the local proxy. */
class MtClient(port: Int, secretHex: String, tls: Boolean = false, goodDigest: Boolean = true) : AutoCloseable {
    /**
     * The 5000 ms read timeout makes a silent proxy end echo with null instead of hanging.
     */
    private val sock = Socket("127.0.0.1", port).apply { soTimeout = 5000 }
    private val inp = DataInputStream(sock.getInputStream())
    private val out = sock.getOutputStream()
    private val tls = tls
    private val enc: Cipher
    private val dec: Cipher

    init {
        val secret = hex(secretHex)
        if (tls) {
            // The body is 6 + 32 + 1 + 32 + 8 = 79 bytes; its 32 zero bytes land at hello offsets
            // 11..42, where the digest is written later.
            val body = byteArrayOf(1, 0, 0, 0, 3, 3) + ByteArray(32) + byteArrayOf(32) + rnd(32) +
                byteArrayOf(0, 2, 0x13, 1, 1, 0, 0, 0)
            // Stores the body length minus its first four bytes in one byte, 79 - 4 = 75, so the
            // body must stay at or under 259 bytes.
            body[3] = (body.size - 4).toByte()
            // A 5-byte header whose last byte is the body length, 79, making the hello 84 bytes.
            val hello = byteArrayOf(0x16, 3, 1, 0, body.size.toByte()) + body
            // HMAC-SHA256 keyed with the raw secret bytes, computed while offsets 11..42 are still
            // zero; fakeTlsDigestIsChecked expects the proxy to refuse a hello whose digest
            // differs.
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(hello)
            // Flips the lowest bit of the first digest byte so the digest cannot match.
            if (!goodDigest) mac[0] = (mac[0].toInt() xor 1).toByte()
            System.arraycopy(mac, 0, hello, 11, 32)
            out.write(hello); out.flush()
            repeat(3) { record() } // ServerHello, ChangeCipherSpec, first application data
        }
        val init = rnd(64)
        init[0] = 0x11
        // Bytes 56..59 carry a fixed tag that the proxy sees only after decrypting; with another
        // secret it decrypts to different bytes, which wrongSecretIsRefused relies on.
        for (i in 56..59) init[i] = 0xee.toByte()
        init[60] = 2; init[61] = 0
        // Reversing bytes 8..55 gives the other direction's material: the first 32 reversed bytes
        // feed the decrypt key, the next 16 its IV.
        val rev = init.copyOfRange(8, 56).reversedArray()
        // Key is SHA-256 of init[8..40) followed by the secret, 32 bytes for AES-256; the IV is
        // init[40..56), 16 bytes.
        enc = ctr(sha(init.copyOfRange(8, 40) + secret), init.copyOfRange(40, 56))
        dec = ctr(sha(rev.copyOfRange(0, 32) + secret), rev.copyOfRange(32, 48))
        // enc.update runs over all 64 bytes so its counter ends at offset 64 for later sends, but
        // only ciphertext bytes 56..63 go on the wire; the first 56 are sent plain.
        send(init.copyOfRange(0, 56) + enc.update(init).copyOfRange(56, 64), raw = true)
    }

    private fun record(): ByteArray {
        val hdr = ByteArray(5).also { inp.readFully(it) }
        // The length is header bytes 3 and 4 big-endian, each masked with 255 against sign
        // extension, e.g. 0x01, 0x80 gives 256 + 128 = 384.
        return ByteArray(((hdr[3].toInt() and 255) shl 8) or (hdr[4].toInt() and 255)).also { inp.readFully(it) }
    }

    private fun send(b: ByteArray, raw: Boolean = false) {
        val data = if (raw) b else enc.update(b)
        // In TLS mode each send is one record with a 5-byte header and a two-byte big-endian
        // length, e.g. 300 bytes gives 0x01, 0x2C.
        out.write(if (tls) byteArrayOf(0x17, 3, 3, (data.size shr 8).toByte(), data.size.toByte()) + data else data)
        out.flush()
    }

    /** Sends [msg] and returns what came back (decrypted), or null when the proxy closed the connection. */
    fun echo(msg: ByteArray): ByteArray? = runCatching {
        send(msg)
        var got = ByteArray(0)
        // Reads until at least msg.size bytes have arrived, so an echo split over several reads is
        // joined; whatever extra a read brings is decrypted too.
        while (got.size < msg.size) {
            // Because runCatching and let are inline, return null leaves echo itself when the
            // stream ends (read gives -1).
            got += if (tls) record() else ByteArray(4096).let { b -> val n = inp.read(b); if (n < 0) return null; b.copyOf(n) }
        }
        // The decrypt counter only advances here, so each echo's reply must be read in full before
        // the next send.
        dec.update(got)
    }.getOrNull()

    override fun close() = sock.close()

    companion object {
        // Two hex digits per byte; an odd trailing character is dropped and a non-hex pair throws
        // NumberFormatException.
        fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        fun rnd(n: Int) = ByteArray(n).also { SecureRandom().nextBytes(it) }
        fun sha(b: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(b)
        // CTR decryption is the same keystream XOR as encryption, so ENCRYPT_MODE also serves the
        // dec cipher.
        fun ctr(k: ByteArray, iv: ByteArray): Cipher = Cipher.getInstance("AES/CTR/NoPadding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(k, "AES"), IvParameterSpec(iv)) }
    }
}

@RunWith(RobolectricTestRunner::class)
class ProxyEngineTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val secret = "0123456789abcdef0123456789abcdef"
    /**
     * Built on the first start and reused; JUnit makes a new instance per test, so each test
     * builds its own service.
     */
    private var service: ProxyService? = null

    /**
     * Binds port 0 so the OS picks a free port, closes the socket and hands back its number for
     * the proxy to bind.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    /**
     * Polls cond every 100 ms and throws AssertionError naming what once ms have passed.
     */
    private fun waitFor(ms: Long, what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(100)
        }
    }

    private fun command(action: String) {
        // Calls onStartCommand directly, with flags 0 and startId 1, since the test holds the
        // service object.
        service!!.onStartCommand(Intent(ctx, ProxyService::class.java).setAction(action), 0, 1)
    }

    private fun start(cfg: ProxyConfig): ProxyConfig {
        // Clears AppState first so values left by an earlier start cannot satisfy the wait below.
        AppState.running.value = false
        AppState.link.value = ""
        AppState.error.value = ""
        Prefs.save(ctx, cfg)
        if (service == null) service = Robolectric.buildService(ProxyService::class.java).create().get()
        command("dev.dsh.tgws.START")
        waitFor(20000, "start (error=${AppState.error.value})") {
            // Matching "port=<port>&" tells this start's link from others, e.g. "port=2443&" does
            // not match a link with port=24430.
            AppState.running.value && AppState.link.value.contains("port=${cfg.port}&")
        }
        return cfg
    }

    private fun config(pool: Int = 1, dcs: String = "2:127.0.0.1", fake: String = "") =
        ProxyConfig(port = freePort(), secret = secret, dcs = dcs, cfDomain = "localhost", poolSize = pool, fakeTls = fake)

    @After
    fun tearDown() {
        // Stops the engine after each test so its port and threads do not carry into the next one.
        if (service != null) command("dev.dsh.tgws.STOP")
    }

    @Test
    fun startAndRoundTrip() {
        val cfg = start(config())
        // With fakeTls empty, the link's secret is the configured one with "dd" in front.
        assertEquals("tg://proxy?server=127.0.0.1&port=${cfg.port}&secret=dd$secret", AppState.link.value)
        val msg = "hello through the proxy".toByteArray()
        MtClient(cfg.port, secret).use { assertEquals(String(msg), it.echo(msg)?.let(::String)) }
        waitFor(5000, "direct route line") { dcLines.any { it.startsWith("conn route=direct dc=-") } }
        // The "started" notification replaces the foreground one and keeps its Stop action and tap.
        val nm = org.robolectric.Shadows.shadowOf(ctx.getSystemService(android.app.NotificationManager::class.java))
        waitFor(5000, "started notification") {
            // getNotification may still be null or hold the earlier title until the started
            // notification replaces it, hence the safe calls.
            nm.getNotification(1001)?.extras?.getCharSequence(android.app.Notification.EXTRA_TITLE) == "Прокси запущен"
        }
        assertEquals("Стоп", nm.getNotification(1001).actions.single().title.toString())
        assertTrue(nm.getNotification(1001).contentIntent != null)
    }

    @Test
    fun stopFreesThePort() {
        val cfg = start(config())
        command("dev.dsh.tgws.STOP")
        assertFalse(AppState.running.value)
        assertEquals("", ProxyState.read(ctx).link)
        assertFalse(ProxyState.read(ctx).running)
        ServerSocket(cfg.port, 50, InetAddress.getByName("127.0.0.1")).close()
    }

    @Test
    fun pingReportsReachableAndUnreachableDcs() {
        start(config())
        command("dev.dsh.tgws.PING")
        // The "Java (контроль)" entry is waited for as the sign the ping text is complete.
        waitFor(20000, "ping text") { ProxyState.read(ctx).ping.contains("Java (контроль)") }
        val ping = ProxyState.read(ctx).ping
        assertTrue(ping, ping.contains("127.0.0.1 — DNS"))
        start(config(pool = 0, dcs = "2:127.0.0.2"))
        command("dev.dsh.tgws.PING")
        waitFor(20000, "ping text") { ProxyState.read(ctx).ping.contains("Java (контроль)") }
        val ping2 = ProxyState.read(ctx).ping
        assertTrue(ping2, ping2.contains("127.0.0.2 — недоступен"))
    }

    @Test
    fun logsNotesAndNetworkChanges() {
        val cfg = start(config())
        assertTrue(ProxyBridge.logs(250).contains("started on 127.0.0.1:${cfg.port}"))
        ProxyBridge.note("engine-test-note-42")
        assertTrue(ProxyBridge.logs(250).contains("engine-test-note-42"))
        val cm = ctx.getSystemService(android.net.ConnectivityManager::class.java)!!
        // Fires onLost on every registered network callback, as a lost network would.
        org.robolectric.Shadows.shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        assertTrue(ProxyBridge.logs(250).contains("network lost: "))
    }

    @Test
    fun wrongSecretIsRefused() {
        val cfg = start(config())
        // A different secret yields other keys, the tag decrypts to other bytes, the proxy closes
        // the connection and echo returns null.
        MtClient(cfg.port, "fedcba9876543210fedcba9876543210").use { assertEquals(null, it.echo("x".repeat(40).toByteArray())) }
        waitFor(3000, "refusal note") { ProxyBridge.logs(250).contains("bad protocol tag (wrong secret?)") }
    }

    @Test
    fun fakeTlsDigestIsChecked() {
        val cfg = start(config(fake = "example.com"))
        // "example.com" is 11 bytes, so 22 hex digits follow "ee" and the secret in the link.
        val domainHex = "example.com".toByteArray().joinToString("") { "%02x".format(it) }
        assertTrue(AppState.link.value.endsWith("&secret=ee$secret$domainHex"))
        val msg = "fake tls payload".toByteArray()
        MtClient(cfg.port, secret, tls = true).use { assertEquals(String(msg), it.echo(msg)?.let(::String)) }
        // A refused hello may make the constructor fail while reading the three records, or let it
        // finish and make echo return null; both count as refusal.
        val refused = runCatching { MtClient(cfg.port, secret, tls = true, goodDigest = false).use { it.echo(msg) } }
        assertTrue(refused.isFailure || refused.getOrNull() == null)
        waitFor(3000, "digest note") { ProxyBridge.logs(250).contains("Fake TLS: digest mismatch") }
    }

    @Test
    fun poolZeroUsesCloudflareRoute() {
        val cfg = start(config(pool = 0))
        // dcLines is shared by all tests and never cleared, so only lines written after this point
        // count.
        val before = dcLines.size
        val msg = "via cloudflare".toByteArray()
        MtClient(cfg.port, secret).use { assertEquals(String(msg), it.echo(msg)?.let(::String)) }
        waitFor(5000, "cf route line") { dcLines.drop(before).any { it.startsWith("conn route=cf dc=2") } }
    }

    @Test
    fun watchdogRestartsAStoppedEngine() {
        start(config())
        // Stops the engine directly, past the service, so the watchdog has a down engine to find.
        ProxyBridge.stop()
        assertFalse(ProxyBridge.status().running)
        // Allows up to 40 s for the watchdog to notice and restart, and requires its log line as
        // proof.
        waitFor(40000, "watchdog restart") {
            ProxyBridge.status().running && AppState.running.value &&
                ProxyBridge.logs(250).contains("watchdog: proxy is down, restarting")
        }
    }

    @Test
    fun stopDuringTheWatchdogStatusQueryIsNotUndone() {
        start(config())
        // The engine's status answers after 3 s, so the Stop below lands while the watchdog waits on it.
        val py = com.chaquo.python.Python.getInstance()
        // Swaps tgws_bridge.status in the embedded Python for a wrapper that notes "status asked",
        // sleeps 3 s and returns item [2] of its tuple, the original status result; s0 is kept
        // global for the restore.
        py.getModule("builtins").callAttr("exec", "global tgws_bridge, time, s0\nimport tgws_bridge, time\n" +
            "s0 = tgws_bridge.status\ntgws_bridge.status = lambda: (tgws_bridge.note('status asked'), time.sleep(3), s0())[2]")
        try {
            waitFor(20000, "watchdog status query") { ProxyBridge.logs(250).contains("status asked") }
            command("dev.dsh.tgws.STOP")
            // 6 s covers the 3 s status delay and leaves time for a restart, if one happened, to
            // show in the state below.
            Thread.sleep(6000)
            assertFalse(AppState.running.value)
            assertFalse(ProxyState.read(ctx).running)
        } finally {
            // Restores the original status even when an assert failed, so later tests see normal
            // timing.
            py.getModule("builtins").callAttr("exec", "tgws_bridge.status = s0")
        }
    }

    companion object {
        private var dc: Process? = null
        /**
         * Thread-safe because the reader thread appends while tests read.
         */
        val dcLines = CopyOnWriteArrayList<String>()

        @JvmStatic @BeforeClass
        fun startStandIn() {
            val cert = File(Files.createTempDirectory("tgws-dc").toFile(), "dc.pem")
            System.setProperty("tgws.sslCertFile", cert.absolutePath)
            // Up to five tries, each waiting at most 15 s for a line starting with "ready".
            for (attempt in 1..5) {
                val p = ProcessBuilder("/usr/bin/python3", "-u", "stubs/dc_server.py", "--host", "127.0.0.1",
                    "--port", "443", "--plain-port", "80", "--cert", cert.absolutePath).redirectErrorStream(true).start()
                Thread { p.inputStream.bufferedReader().forEachLine { dcLines.add(it) } }.apply { isDaemon = true }.start()
                val end = System.currentTimeMillis() + 15000
                while (p.isAlive && dcLines.none { it.startsWith("ready") } && System.currentTimeMillis() < end) Thread.sleep(50)
                // Only a process that is still alive and has printed ready is kept.
                if (p.isAlive && dcLines.any { it.startsWith("ready") }) { dc = p; return }
                p.destroyForcibly()
                Thread.sleep(2000) // port 443 may be held by another build's stand-in
            }
            // The message carries all output gathered over every try.
            throw AssertionError("DC stand-in did not start: $dcLines")
        }

        @JvmStatic @AfterClass
        fun stopStandIn() {
            dc?.destroy()
            dc?.waitFor()
        }
    }
}

/*
 * Builds the proxy app's settings and control screen in Compose. onCreate runs the build check
 * first. It then makes sure the stored config has a 32-character secret, shows Screen with that
 * config, and schedules the service job and revive alarm. Screen copies each config field into its
 * own MutableState, mirrors the AppState flows and polls ProxyState once a second, then hands all
 * of it to ScreenContent. The input rules in MainActivityKt$Screen$3 filter what is typed. The
 * current lambda folds the edited fields back into a ProxyConfig only when it is called, so
 * unsaved edits live only in the screen's state.
 */
package dev.dsh.tgws

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import java.security.SecureRandom
import app.compose.ComposeHost
import app.compose.local.StateSetter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed build check shows the blocked-launch screen and returns before the service job
        // and revive alarm are scheduled.
        if (!Integrity.isOriginalBuild(this)) {
            ComposeHost.setComposeContent(this, MainActivityLambdas.lambda_3)
            return
        }
        // cfg is a var so that a regenerated secret, not the stored one, is what the Composable
        // lambda below captures and passes to Screen.
        var cfg = Prefs.load(this)
        // A missing or malformed secret is replaced by a fresh one and persisted
        if (cfg.secret.length != 32) {
            // Only the length is checked here, so the new secret is created and saved only when
            // the stored one is not exactly 32 characters long.
            cfg = cfg.copy(secret = newSecret())
            Prefs.save(this, cfg)
        }
        ComposeHost.setComposeContent(this, @Composable {
            androidx.compose.material3.MaterialTheme(
                colorScheme = androidx.compose.material3.darkColorScheme(
                    primary = androidx.compose.ui.graphics.Color(0xFF4DA3FF),
                    background = androidx.compose.ui.graphics.Color(0xFF0B1220),
                    surface = androidx.compose.ui.graphics.Color(0xFF111A2B),
                )
            ) {
                Surface(modifier = Modifier.fillMaxSize()) { Screen(cfg) }
            }
        } as Function2<*, *, *>)
        // Both schedules run on every launch that passes the build check, so they are registered
        // again each time the activity is created.
        EnsureServiceJob.Companion.schedule(this)
        ReviveAlarm.Companion.schedule(this)
    }
}

/** 32 random lower-case hex characters. */
fun newSecret(): String {
    // Sixteen SecureRandom bytes, each formatted as two zero-padded hex digits, give the 32
    // characters onCreate checks for. For example, byte 10 becomes "0a", and byte -1 becomes "ff"
    // because %02x prints a Byte as unsigned.
    val bytes = ByteArray(16).also { SecureRandom().nextBytes(it) }
    return bytes.joinToString("") { "%02x".format(it) }
}

/** The POST_NOTIFICATIONS answer; the service is started either way, so it is only logged. */
fun onNotificationResult(granted: Boolean): Any {
    ProxyBridge.note("notifications granted: $granted")
    return Unit
}

/** The input rules of the form, used by ScreenContent and ScreenCallback alike. */
object `MainActivityKt$Screen$3` {
    /**
     * Keeps only digits, at most five of them, so "80a80" becomes "8080" and "123456" becomes
     * "12345". The range is not checked here.
     */
    @JvmStatic fun updatePort(state: MutableState<String>, value: String): Any = state.set(value.filter { it.isDigit() }.take(5))
    /**
     * Two digits at most, so the pool size typed can be 0 to 99. An empty field turns into
     * cfg.poolSize in current.
     */
    @JvmStatic fun updatePoolSize(state: MutableState<String>, value: String): Any = state.set(value.filter { it.isDigit() }.take(2))
    /**
     * Trims and lower-cases the input, so " AB12 " becomes "ab12", matching the lower-case hex
     * that newSecret produces. Length and characters are not checked here.
     */
    @JvmStatic fun updateSecret(state: MutableState<String>, value: String): Any = state.set(value.trim().lowercase())
    /**
     * These setters store the value as given, with no filtering.
     */
    @JvmStatic fun setStringStateA(state: MutableState<String>, value: String): Any = state.set(value)
    @JvmStatic fun setStringStateB(state: MutableState<String>, value: String): Any = state.set(value)
    @JvmStatic fun setStringStateC(state: MutableState<String>, value: String): Any = state.set(value)
    @JvmStatic fun setStringStateD(state: MutableState<String>, value: String): Any = state.set(value)
    @JvmStatic fun setBooleanStateA(state: MutableState<Boolean>, value: Boolean): Any = state.set(value)
    @JvmStatic fun setBooleanStateB(state: MutableState<Boolean>, value: Boolean): Any = state.set(value)
    @JvmStatic fun setBooleanStateC(state: MutableState<Boolean>, value: Boolean): Any = state.set(value)
    /**
     * Returns Unit typed as Any so that every setter above shares one return type.
     */
    private fun <T> MutableState<T>.set(value: T): Any { this.value = value; return Unit }
}

/**
 * Gives false when the active network's capabilities are null or lack the VPN transport, and also
 * when anything inside runCatching throws.
 */
private fun vpnActive(ctx: Context): Boolean = runCatching {
    val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
    cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}.getOrDefault(false)

/**
 * Any failure, such as a missing service, yields false, so the screen then treats the app as not
 * exempt.
 */
private fun batteryExempt(ctx: Context): Boolean = runCatching {
    ctx.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(ctx.packageName)
}.getOrDefault(false)

@Composable
fun Screen(cfg: ProxyConfig) {
    val ctx = LocalContext.current
    // Port and pool are held as text for the input fields and become ints again only inside
    // current.
    val port = remember { mutableStateOf(cfg.port.toString()) }
    val pool = remember { mutableStateOf(cfg.poolSize.toString()) }
    val dcs = remember { mutableStateOf(cfg.dcs) }
    val secret = remember { mutableStateOf(cfg.secret) }
    val fakeTls = remember { mutableStateOf(cfg.fakeTls) }
    val cfDomain = remember { mutableStateOf(cfg.cfDomain) }
    val workerDomain = remember { mutableStateOf(cfg.workerDomain) }
    val h2 = remember { mutableStateOf(cfg.h2) }
    val cfproxy = remember { mutableStateOf(cfg.cfproxy) }
    val secure = remember { mutableStateOf(cfg.secure) }
    val autoStart = remember { mutableStateOf(cfg.autoStart) }
    // Seeded with the flows' present values so the first frame is already right before the
    // collectors below begin.
    val running = remember { mutableStateOf(AppState.running.value) }
    val busy = remember { mutableStateOf(AppState.busy.value) }
    val link = remember { mutableStateOf(AppState.link.value) }
    val error = remember { mutableStateOf(AppState.error.value) }
    // StateSetter puts each value the flows emit into the screen's state.
    LaunchedEffect(Unit) { launch { AppState.running.collect(StateSetter(running, 0)) }; launch { AppState.busy.collect(StateSetter(busy, 0)) } }
    LaunchedEffect(Unit) { launch { AppState.link.collect(StateSetter(link, 1)) }; launch { AppState.error.collect(StateSetter(error, 1)) } }
    // saved holds what the service last wrote. Link and error fall back to it in ScreenContent's
    // arguments when the flow values are blank.
    val saved = remember { mutableStateOf(ProxyState.read(ctx)) }
    val waitPing = remember { mutableStateOf(false) }
    val pingResult = remember { mutableStateOf("") }
    val showLogs = remember { mutableStateOf(false) }
    val exempt = remember { mutableStateOf(batteryExempt(ctx)) }
    // The service writes its state to ProxyState; the screen reads it back once a second, and
    // the battery exemption too, so the button goes once it was granted in the settings.
    LaunchedEffect(Unit) {
        while (true) {
            saved.value = ProxyState.read(ctx)
            exempt.value = batteryExempt(ctx)
            // The ping is taken only while waitPing is set. The first poll that reads a non-blank
            // ping copies it to pingResult and ends the wait.
            if (waitPing.value && saved.value.ping.isNotBlank()) {
                pingResult.value = saved.value.ping
                waitPing.value = false
            }
            // The loop runs until the screen leaves composition, which cancels the LaunchedEffect.
            delay(1000)
        }
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { BooleanCallback().invoke(it) }
    val clipboard = LocalClipboardManager.current
    // Builds a fresh config on each call rather than storing one. A port or pool field that does
    // not parse falls back to the loaded value, so an empty port field gives cfg.port.
    val current = {
        ProxyConfig(
            port = port.value.toIntOrNull() ?: cfg.port, secret = secret.value, dcs = dcs.value,
            fakeTls = fakeTls.value, cfDomain = cfDomain.value, workerDomain = workerDomain.value,
            h2 = h2.value, cfproxy = cfproxy.value, secure = secure.value,
            poolSize = pool.value.toIntOrNull() ?: cfg.poolSize, autoStart = autoStart.value,
        )
    }
    // busy is passed twice, once as its current value and once as the MutableState itself.
    Scaffold { pad ->
        ScreenContent(
            vpnActive(ctx), ctx, running.value, busy.value,
            link.value.ifBlank { saved.value.link }, error.value.ifBlank { saved.value.error }, exempt.value,
            port, pool, dcs, secret, fakeTls, cfDomain, workerDomain, h2, cfproxy, secure, autoStart,
            permission, busy, clipboard, waitPing, pingResult, showLogs, current,
        ).Content(pad)
    }
    if (showLogs.value) {
        // The service's stored log text is preferred; ProxyBridge.logs(250) is used only when that
        // text is blank. It is read again on each recomposition while the dialog is open.
        val logs = ProxyState.readLogs(ctx).ifBlank { ProxyBridge.logs(250) }
        AlertDialog(
            onDismissRequest = { showLogs.value = false },
            title = MainActivityLambdas.lambda_22 as @Composable () -> Unit,
            text = {
                Text(
                    text = logs, fontSize = 10.sp, fontFamily = FontFamily.Monospace,
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                )
            },
            confirmButton = {
                Row {
                    // Copies the same logs snapshot that the dialog displays.
                    TextButton(onClick = { clipboard.setText(AnnotatedString(logs)) }) { MainActivityLambdas.lambda_20.invoke(this, currentComposer, 0) }
                    // runCatching drops any exception from starting the share chooser, so a failed
                    // launch leaves the dialog open.
                    TextButton(onClick = {
                        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, logs)
                        runCatching { ctx.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                    }) { MainActivityLambdas.lambda_21.invoke(this, currentComposer, 0) }
                }
            },
            dismissButton = { TextButton(onClick = { showLogs.value = false }) { MainActivityLambdas.lambda_19.invoke(this, currentComposer, 0) } },
        )
    }
}

@Composable
fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the label all remaining width, which pushes the switch to the row's
        // end.
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** Runs through StatusLineRecompose, the status line's recompose body. */
@Composable
fun StatusLine(running: Boolean, busy: Boolean) {
    StatusLineRecompose(0, running, busy).invoke(currentComposer, 0)
}

@Composable
fun drawStatusLine(running: Boolean, busy: Boolean, level: Int): Any {
    // busy is checked before running, so the busy label and colour show even when running is
    // already true.
    val (text, color) = when {
        busy -> "Запуск…" to Color(0xFFFFC857)
        running -> "Прокси работает" to Color(0xFF5BD67A)
        else -> "Прокси остановлен" to Color(0xFFB0B8C4)
    }
    // The font shrinks by one sp per level; for example, level 0 gives 14.sp and level 2 gives
    // 12.sp.
    Text(text = text, color = color, fontSize = (14 - level).sp)
    return Unit
}

/*
 * Builds the proxy app's one settings-and-control screen as a scrolling Compose column. Text
 * fields and switches write straight into MutableState objects owned by the caller; the port, pool
 * and secret edits go through helper functions first. Settings are saved through Prefs.save with
 * the caller's cfg() snapshot only when the proxy is started or auto-start is toggled. Start, stop
 * and ping go to ProxyService. The flags and strings passed as plain values stay fixed for the
 * life of an instance, so the caller must build a new ScreenContent for those changes to appear on
 * screen.
 */
package dev.dsh.tgws

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Main screen body shown inside the scaffold; the states are owned by the caller.
internal class ScreenContent(
    private val vpnActive: Boolean,
    private val ctx: Context,
    private val isRunning: Boolean,
    private val isBusy: Boolean,
    private val displayLink: String,
    private val displayError: String,
    private val batteryExempt: Boolean,
    private val portDelegate: MutableState<String>,
    private val poolDelegate: MutableState<String>,
    private val dcsDelegate: MutableState<String>,
    private val secretDelegate: MutableState<String>,
    private val fakeTlsDelegate: MutableState<String>,
    private val cfDomainDelegate: MutableState<String>,
    private val workerDomainDelegate: MutableState<String>,
    private val h2Delegate: MutableState<Boolean>,
    private val cfproxyDelegate: MutableState<Boolean>,
    private val secureDelegate: MutableState<Boolean>,
    private val autoStartDelegate: MutableState<Boolean>,
    private val permission: ManagedActivityResultLauncher<String, Boolean>,
    private val busyDelegate: State<Boolean>,
    private val clipboard: ClipboardManager,
    private val waitPingDelegate: MutableState<Boolean>,
    private val pingResultDelegate: MutableState<String>,
    private val showLogsDelegate: MutableState<Boolean>,
    private val cfg: () -> ProxyConfig,
) {
    /**
     * Passes the state object itself, not just the text, to the `MainActivityKt$Screen$3` helper,
     * so that helper decides what, if anything, ends up in portDelegate.
     */
    private fun updatePort(value: String) {
        // Only digits, at most five of them
        `MainActivityKt$Screen$3`.updatePort(portDelegate, value)
    }

    /**
     * Same pattern as updatePort: the pool field changes only through the helper, which gets
     * poolDelegate and the raw typed text.
     */
    private fun updatePoolSize(value: String) {
        `MainActivityKt$Screen$3`.updatePoolSize(poolDelegate, value)
    }

    /**
     * Edits typed into the secret field reach secretDelegate only through this helper.
     */
    private fun updateSecret(value: String) {
        `MainActivityKt$Screen$3`.updateSecret(secretDelegate, value)
    }

    /**
     * Writes the newSecret() result straight into the state, without going through updateSecret.
     */
    private fun regenerateSecret() {
        secretDelegate.value = newSecret()
    }

    /**
     * Unlike the other switches, this one saves at once. The explicit copy(autoStart = enabled)
     * makes the saved value match the switch even if cfg() builds its snapshot from state that has
     * not yet caught up with the new value.
     */
    private fun setAutoStart(enabled: Boolean) {
        autoStartDelegate.value = enabled
        Prefs.save(ctx, cfg().copy(autoStart = enabled))
    }

    /**
     * Saves the current cfg() snapshot before the service is started, so edits made in the fields
     * are stored at each start even if the user never toggled auto-start.
     */
    private fun startProxy() {
        Prefs.save(ctx, cfg())
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older releases no
        // request is made.
        if (Build.VERSION.SDK_INT >= 33) {
            permission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // launch() returns without waiting for the user's answer, so the service is started
        // whether or not notification permission is granted.
        ProxyService.start(ctx)
    }

    /**
     * Stops the service without saving anything. Edits made since the last start stay only in the
     * caller's states.
     */
    private fun stopProxy() {
        ProxyService.stop(ctx)
    }

    /**
     * The "package:" URI aims the system dialog at this app. runCatching swallows the
     * ActivityNotFoundException thrown when no settings screen handles the action, so the tap then
     * does nothing.
     */
    private fun requestBatteryExemption() {
        val intent = Intent(
            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            Uri.parse("package:" + ctx.packageName),
        )
        runCatching { ctx.startActivity(intent) }
    }

    private fun openAutostartSettings() {
        // Falls back to the app details screen when no vendor autostart screen could be opened
        if (!OemAutostart.open(ctx)) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + ctx.packageName),
            )
            // If the app details screen cannot be opened either, the failure is swallowed and
            // nothing is shown to the user.
            runCatching { ctx.startActivity(intent) }
        }
    }

    /**
     * Clears the old result before asking the service to ping, so the result text further down is
     * hidden until something writes a new, non-blank value.
     */
    private fun ping() {
        waitPingDelegate.value = true
        pingResultDelegate.value = ""
        ProxyService.ping(ctx)
    }

    @Composable
    fun Content(pad: PaddingValues) {
        // The scaffold padding is applied first, then the 16 dp side margin, and the scroll goes
        // inside both. The insets stay fixed while only the content scrolls, and
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .padding(pad)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Spacer(Modifier.heightIn(min = 8.dp))
            Text(text = "InnerDead Proxy", style = MaterialTheme.typography.headlineSmall)
            Text(
                text = "Локальный MTProto-прокси: телефон сам проксирует свой трафик, Telegram подключается к 127.0.0.1.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The warning appears only while the caller reports an active VPN. It points to pool 0
            // as the Cloudflare-only fallback.
            if (vpnActive) {
                Text(
                    text = "⚠ Активен VPN. Он перехватывает трафик и может блокировать прямой WebSocket до Telegram — тогда прокси работает только через Cloudflare. Если возможно, выключи VPN или поставь пул = 0.",
                    color = Color(0xFFFFC857),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            OutlinedTextField(
                value = portDelegate.value,
                onValueChange = { updatePort(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Локальный порт") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            OutlinedTextField(
                value = poolDelegate.value,
                onValueChange = { updatePoolSize(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Пул соединений") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            Text(
                text = "0 — только Cloudflare (если прямой WS душат), 4–8 — обычный режим. Применяется после перезапуска.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp,
            )
            // The DC field and the three domain fields below store exactly what was typed. No
            // filtering happens on this screen.
            OutlinedTextField(
                value = dcsDelegate.value,
                onValueChange = { dcsDelegate.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("DC") },
                singleLine = true,
            )
            // weight(1f) lets the secret field take all the row width left after the spacer and
            // the "new" button.
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = secretDelegate.value,
                    onValueChange = { updateSecret(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                    label = { Text("Секрет (32 hex)") },
                    singleLine = true,
                )
                Spacer(Modifier.width(8.dp))
                OutlinedButton(onClick = { regenerateSecret() }) {
                    Text("Новый")
                }
            }
            OutlinedTextField(
                value = fakeTlsDelegate.value,
                onValueChange = { fakeTlsDelegate.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Fake TLS домен") },
                singleLine = true,
            )
            OutlinedTextField(
                value = cfDomainDelegate.value,
                onValueChange = { cfDomainDelegate.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Cloudflare домен") },
                singleLine = true,
            )
            OutlinedTextField(
                value = workerDomainDelegate.value,
                onValueChange = { workerDomainDelegate.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Worker домен") },
                singleLine = true,
            )
            Text(
                text = "Свой Cloudflare Worker: трафик пойдёт через него, минуя блокировки прямого WS. Применяется после перезапуска.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp,
            )
            // These switches only change their state. Except for auto-start, a new value is saved
            // only when Start is pressed.
            SwitchRow("HTTP/2 мультиплексирование (CF media)", h2Delegate.value) { h2Delegate.value = it }
            SwitchRow("Cloudflare fallback", cfproxyDelegate.value) { cfproxyDelegate.value = it }
            SwitchRow("HTTPS (443) для CF", secureDelegate.value) { secureDelegate.value = it }
            SwitchRow("Автозапуск (после перезагрузки и при открытии)", autoStartDelegate.value) { setAutoStart(it) }
            HorizontalDivider()
            // Both buttons use weight(1f), so they split the row evenly. Start is enabled only
            // when the proxy is neither running nor busy, and Stop whenever it is running.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(
                    onClick = { startProxy() },
                    modifier = Modifier.weight(1f),
                    enabled = !isRunning && !isBusy,
                ) {
                    // The label reads busyDelegate, a State that recomposes when it changes. The
                    // enabled flag above uses the isBusy value fixed at construction.
                    Text(if (busyDelegate.value) "Запуск…" else "Старт")
                }
                OutlinedButton(
                    onClick = { stopProxy() },
                    modifier = Modifier.weight(1f),
                    enabled = isRunning,
                ) {
                    Text("Стоп")
                }
            }
            StatusLine(isRunning, isBusy)
            // The link card appears only for a non-blank link. Copy puts the exact link text on
            // the clipboard.
            if (displayLink.isNotBlank()) {
                Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
                    Column(Modifier.padding(12.dp)) {
                        Text(text = displayLink, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
                        Row {
                            TextButton(onClick = { clipboard.setText(AnnotatedString(displayLink)) }) {
                                Text("Копировать")
                            }
                            // Hands the link to whatever app handles its URI scheme through
                            // ACTION_VIEW. If no app accepts it, runCatching drops the exception
                            // and the tap does nothing.
                            TextButton(onClick = {
                                runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(displayLink))) }
                            }) {
                                Text("Открыть в Telegram")
                            }
                        }
                    }
                }
            }
            if (displayError.isNotBlank()) {
                // A fixed dark container colour with white text keeps the error readable whatever
                // theme colours are in use.
                Card(colors = CardDefaults.cardColors(containerColor = Color(0xFF3A1520))) {
                    Text(
                        text = displayError,
                        modifier = Modifier.padding(12.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
            }
            // This button shows only while the caller reports that the app is not exempt. It does
            // not disappear after a tap until a new instance gets an updated flag.
            if (!batteryExempt) {
                FilledTonalButton(onClick = { requestBatteryExemption() }, modifier = Modifier.fillMaxWidth()) {
                    Text("Отключить оптимизацию батареи")
                }
            }
            // Always shown, because whether a vendor screen exists is only found out inside
            // openAutostartSettings.
            FilledTonalButton(onClick = { openAutostartSettings() }, modifier = Modifier.fillMaxWidth()) {
                Text("Настройки автозапуска")
            }
            Text(
                text = "Чтобы прокси работал сам, разрешите приложению автозапуск и фоновую работу. На разных прошивках это называется по-разному: «Автозапуск», «Автозапуск приложений», «Работа в фоне», «Без ограничений».",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp,
            )
            FilledTonalButton(onClick = { ping() }) {
                Text("Проверить Telegram")
            }
            // The ping output appears only once pingResultDelegate holds non-blank text. ping()
            // blanks it, which hides it.
            if (pingResultDelegate.value.isNotBlank()) {
                Text(text = pingResultDelegate.value, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            }
            // The weighted spacer pushes the version label to the right edge, with the logs button
            // on the left.
            Row(verticalAlignment = Alignment.CenterVertically) {
                FilledTonalButton(onClick = { showLogsDelegate.value = true }) {
                    Text("Логи")
                }
                Spacer(Modifier.weight(1f))
                Text(
                    text = "InnerDead Proxy 1.15.0",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Bottom space so the last row is not flush with the end of the scroll area.
            Spacer(Modifier.heightIn(min = 16.dp))
        }
    }
}

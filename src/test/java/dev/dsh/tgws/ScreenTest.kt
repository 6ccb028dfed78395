/*
 * Composes Screen directly with a test config, past the blocked screen MainActivity shows under
 * Robolectric, and drives it through semantics: reading field values, setting text and clicking by
 * visible text. Every lookup idles the main looper and re-reads the tree from the activity and the
 * latest dialog's window. All steps run inside one test in a fixed order, so later steps inherit
 * earlier state, such as autostart turned off and port 3443 saved.
 */
package dev.dsh.tgws

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The main screen, composed with a config of the test's own behind the signature check. */
@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    /**
     * Port 2443 and pool 3 are what showsTheFormFromTheConfig expects to find in the form.
     */
    private val cfg = ProxyConfig(port = 2443, secret = "0123456789abcdef0123456789abcdef", dcs = "2:127.0.0.1", poolSize = 3)
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val ctx: Context = activity

    private fun open() {
        // Replaces the content with Screen(cfg), bypassing the blocked screen that
        // signatureCheckFailsSoTheBlockedScreenShows expects.
        activity.setContent { Screen(cfg) }
        nodes() // the first pass after setContent still sees the previous tree
    }

    /** The semantics of the activity's Compose root and of the latest dialog's (the logs dialog is a window of its own). */
    private fun nodes(): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        // getLatestDialog is null until a dialog opens and listOfNotNull drops it; the activity's
        // root comes first and the dialog's last.
        val decors = listOfNotNull(activity.window.decorView, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView)
        fun roots(v: android.view.View): List<android.view.View> = if (v is ViewRootForTest) listOf(v)
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        // getAllSemanticsNodes(true) reads the merged tree, so a text field's label and editable
        // text sit on one node, which field relies on.
        return decors.flatMap(::roots).flatMap { (it as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun field(label: String) = nodes().first { label in texts(it) && it.config.getOrNull(SemanticsProperties.EditableText) != null }
    private fun value(label: String) = field(label).config[SemanticsProperties.EditableText].text
    private fun type(label: String, text: String) { field(label).config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    /**
     * Takes the last matching clickable node, so with a dialog open its button wins over an
     * activity button with the same text.
     */
    private fun click(text: String) { nodes().last { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!() }

    /** One test: after the first test in a class Compose no longer recomposes under Robolectric. */
    @Test
    fun mainScreenFormButtonsCardsAndLogs() {
        // The steps share one composition, so their order matters.
        open()
        showsTheFormFromTheConfig()
        autostartSwitchIsSavedAtOnce()
        startSavesTheFormAndStartsTheService()
        inputRules()
        cardsPingBatteryAndLogsShowWhatTheSystemAndServiceWrote()
    }

    private fun showsTheFormFromTheConfig() {
        assertEquals("2443", value("Локальный порт"))
        assertEquals("3", value("Пул соединений"))
        assertEquals("2:127.0.0.1", value("DC"))
        assertEquals(cfg.secret, value("Секрет (32 hex)"))
        assertTrue(nodes().any { "Проверить Telegram" in texts(it) })
    }

    private fun inputRules() {
        type("Локальный порт", "12a3456")
        // Non-digits are dropped and at most 5 digits kept: "12a3456" becomes "123456", then
        // "12345".
        assertEquals("12345", value("Локальный порт"))
        type("Пул соединений", "7x89")
        // "7x89" becomes "789", then the first two digits, "78".
        assertEquals("78", value("Пул соединений"))
        type("Секрет (32 hex)", "  ABCdef  ")
        // Surrounding spaces are trimmed and letters lowercased.
        assertEquals("abcdef", value("Секрет (32 hex)"))
        click("Новый")
        // "Новый" replaces the secret with 32 random lowercase hex digits.
        assertTrue(value("Секрет (32 hex)").matches(Regex("[0-9a-f]{32}")))
    }

    private fun autostartSwitchIsSavedAtOnce() {
        // The autostart switch is the last toggleable node; clicking it flips the config's value
        // and Prefs holds false at once.
        val switch = nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.last()
        switch.config[SemanticsActions.OnClick].action!!()
        assertEquals(false, Prefs.load(ctx).autoStart)
        // The port is still the config's 2443; the field is changed only in the next step.
        assertEquals(2443, Prefs.load(ctx).port)
    }

    private fun startSavesTheFormAndStartsTheService() {
        type("Локальный порт", "3443")
        click("Старт")
        assertEquals(3443, Prefs.load(ctx).port)
        // Drains the started services until the ProxyService one, skipping any others; if none is
        // found the sequence ends at null and first throws NoSuchElementException.
        val started = generateSequence { shadowOf(activity.application).nextStartedService }.first { it.component?.className == ProxyService::class.java.name }
        assertEquals("dev.dsh.tgws.START", started.action)
    }

    private fun cardsPingBatteryAndLogsShowWhatTheSystemAndServiceWrote() {
        click("Отключить оптимизацию батареи")
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity.application).nextStartedActivity.action)
        // Marks the app exempt, so the battery card disappears at the screen's next state read.
        shadowOf(ctx.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(ctx.packageName, true)
        click("Проверить Telegram")
        ProxyState.writePing(ctx, "2 — DNS 1, TCP 2, TLS 3 мс")
        ProxyState.writeLink(ctx, "tg://proxy?server=127.0.0.1&port=3443&secret=dd${cfg.secret}")
        ProxyState.writeError(ctx, "DC 2 unreachable")
        Thread.sleep(1500) // the screen reads ProxyState once a second (delay runs on the wall clock)
        // One pass to let the new tree settle, as in open, before the texts are checked.
        nodes()
        assertTrue(nodes().any { "2 — DNS 1, TCP 2, TLS 3 мс" in texts(it) })
        assertTrue(nodes().none { "Отключить оптимизацию батареи" in texts(it) })
        assertTrue(nodes().any { "DC 2 unreachable" in texts(it) })
        click("Открыть в Telegram")
        // The link written above must be the data of the activity started by "Открыть в Telegram".
        assertEquals("tg://proxy?server=127.0.0.1&port=3443&secret=dd${cfg.secret}", shadowOf(activity.application).nextStartedActivity.dataString)
        ProxyState.writeLogs(ctx, "engine started")
        click("Логи")
        // Extra pass so the logs dialog's window is composed before it is searched.
        nodes()
        assertTrue(nodes().any { "engine started" in texts(it) })
        click("Копировать")
        val clip = ctx.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!
        // The clipboard holds exactly what ProxyState.writeLogs wrote.
        assertEquals("engine started", clip.getItemAt(0).text.toString())
    }
}

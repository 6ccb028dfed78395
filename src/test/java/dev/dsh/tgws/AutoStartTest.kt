/*
 * Exercises the paths that keep the proxy alive under Robolectric: the boot receiver, the periodic
 * job, the revive alarm, task removal and the vendor autostart screen. Each effect is checked
 * through shadow state of JobScheduler, AlarmManager and the started-service or started-activity
 * queues. The shared helpers assert three outcomes: persisted job 1001 every 15 minutes, broadcast
 * alarm 2001 to ReviveAlarm about 15 minutes ahead, and a START intent to ProxyService. The saved
 * autoStart flag gates the boot and revive paths, so tests set it first.
 */
package dev.dsh.tgws

import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * 15 * 60 * 1000 = 900000 ms, used both as the job period and as the revive alarm's lead time.
 */
private const val MIN15 = 15 * 60 * 1000L

@RunWith(RobolectricTestRunner::class)
class AutoStartTest {
    private val ctx: Application = RuntimeEnvironment.getApplication()
    private val am get() = ctx.getSystemService(AlarmManager::class.java)!!
    private val alarms get() = shadowOf(am)
    private val jobs get() = ctx.getSystemService(JobScheduler::class.java)!!

    /**
     * Saves a config whose fields other than autoStart are the ProxyConfig defaults.
     */
    private fun autoStart(on: Boolean) = Prefs.save(ctx, ProxyConfig(autoStart = on))

    private fun assertJobScheduled() {
        // The !! makes a missing job fail the test with a NullPointerException rather than an
        // assertion message.
        val job = jobs.getPendingJob(1001)!!
        assertEquals(ComponentName(ctx, EnsureServiceJob::class.java), job.service)
        assertTrue(job.isPeriodic && job.isPersisted)
        assertEquals(MIN15, job.intervalMillis)
    }

    private fun assertServiceStarted() {
        val started = shadowOf(ctx).nextStartedService!!
        assertEquals(ComponentName(ctx, ProxyService::class.java), started.component)
        assertEquals("dev.dsh.tgws.START", started.action)
    }

    private fun assertReviveArmed() {
        // single fails when there is no broadcast alarm or more than one, so a revive alarm armed
        // twice is caught; alarms whose PendingIntent is not a broadcast are skipped by the
        // filter.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).isBroadcast }
        val pi = shadowOf(alarm.operation)
        assertEquals(2001, pi.requestCode)
        assertEquals(ComponentName(ctx, ReviveAlarm::class.java), pi.savedIntent.component)
        // The trigger time is compared with the clock read after scheduling, so it lies slightly
        // under 900000 ms ahead; the window allows 5000 ms for that, e.g. 899980 passes and 894000
        // fails.
        val ahead = alarm.triggerAtMs - System.currentTimeMillis()
        assertTrue("$ahead", ahead in MIN15 - 5_000..MIN15)
    }

    private fun assertNothingHappened() {
        assertNull(jobs.getPendingJob(1001))
        assertNull(alarms.nextScheduledAlarm)
        assertNull(shadowOf(ctx).nextStartedService)
    }

    @Test
    fun bootActionsScheduleJobAlarmAndStartService() {
        autoStart(true)
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON",
            Intent.ACTION_MY_PACKAGE_REPLACED)) {
            // Clears the job, alarms and started-service queue each round so the asserts see only
            // this action's effects.
            jobs.cancelAll(); am.cancelAll(); shadowOf(ctx).clearStartedServices()
            BootReceiver().onReceive(ctx, Intent(action))
            assertJobScheduled(); assertReviveArmed(); assertServiceStarted()
        }
    }

    @Test
    fun bootReceiverIgnoresOtherActionsAndAutostartOff() {
        autoStart(true)
        // An intent for another action and one with no action at all must both be ignored even
        // with autostart on.
        BootReceiver().onReceive(ctx, Intent(Intent.ACTION_SCREEN_ON))
        BootReceiver().onReceive(ctx, Intent())
        assertNothingHappened()
        autoStart(false)
        BootReceiver().onReceive(ctx, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNothingHappened()
    }

    @Test
    fun ensureJobKeepsItselfScheduledAndStartsService() {
        val job = Robolectric.buildService(EnsureServiceJob::class.java).create().get()
        // null is passed for the job parameters; only the rescheduling and the service start are
        // checked.
        job.onStartJob(null)
        assertJobScheduled(); assertServiceStarted()
    }

    @Test
    fun reviveAlarmStartsServiceAndRearmsOnlyWithAutostart() {
        autoStart(false)
        ReviveAlarm().onReceive(ctx, Intent(ctx, ReviveAlarm::class.java))
        assertNothingHappened()
        autoStart(true)
        ReviveAlarm().onReceive(ctx, Intent(ctx, ReviveAlarm::class.java))
        assertServiceStarted(); assertJobScheduled(); assertReviveArmed()
    }

    @Test
    fun taskRemovedSetsRestartAndReviveAlarms() {
        val service = Robolectric.buildService(ProxyService::class.java).create().get()
        service.onTaskRemoved(null)
        // Exactly two alarms: the restart one, picked by its foreground-service PendingIntent, and
        // the revive broadcast that assertReviveArmed checks.
        assertEquals(2, alarms.scheduledAlarms.size)
        val restart = shadowOf(alarms.scheduledAlarms.single { shadowOf(it.operation).isForegroundService }.operation)
        assertEquals(ComponentName(ctx, ProxyService::class.java), restart.savedIntent.component)
        assertEquals("dev.dsh.tgws.START", restart.savedIntent.action)
        assertReviveArmed()
    }

    @Test
    fun oemAutostartFallsBackToAppDetailsOrOpensVendorScreen() {
        // No vendor activity is registered yet, so open falls back to the app-details screen for
        // this package and still returns true.
        assertTrue(OemAutostart.open(ctx))
        val details = shadowOf(ctx).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:dev.dsh.tgws", details.dataString)

        // A vendor screen given relative to its package (".startupmgr...") is expanded and opened.
        val huawei = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(huawei)
        assertTrue(OemAutostart.open(ctx))
        assertEquals(huawei, shadowOf(ctx).nextStartedActivity.component)

        // Both vendor screens are registered after this, and MIUI's is the one opened, so it is
        // tried before Huawei's.
        val miui = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(miui)
        assertTrue(OemAutostart.open(ctx))
        assertEquals(miui, shadowOf(ctx).nextStartedActivity.component)
    }
}

/*
 * Alarm receiver that rearms itself to revive the proxy. When the alarm fires and autoStart is on,
 * it starts the service, ensures the periodic job and arms the next alarm 15 minutes ahead. With
 * autoStart off it returns before rearming, so the chain stops.
 */
package dev.dsh.tgws;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;

public final class ReviveAlarm extends BroadcastReceiver {
   public static final int $stable = 0;
   public static final ReviveAlarm.Companion Companion = new ReviveAlarm.Companion(null);
   private static final long PERIOD_MS = 900000L;
   private static final int REQUEST_CODE = 2001;

   @Override
   public void onReceive(Context context, Intent intent) {
      if (!Prefs.INSTANCE.load(context).getAutoStart()) {
         return;
      }

      try {
         ProxyService.Companion.start(context);
      } catch (Throwable error) {
         ResultKt.createFailure(error);
      }

      try {
         EnsureServiceJob.Companion.schedule(context);
      } catch (Throwable error) {
         ResultKt.createFailure(error);
      }

      // Rearming comes last and keeps the chain going even when both steps above failed.
      Companion.schedule(context);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public static final void schedule(Context ctx) {
         // A null AlarmManager leaves no alarm armed.
         AlarmManager alarmManager = ctx.getSystemService(AlarmManager.class);
         if (alarmManager != null) {
            // The fixed request code together with FLAG_UPDATE_CURRENT reuses one PendingIntent,
            // so scheduling again replaces the earlier alarm rather than adding a second one.
            PendingIntent broadcast = PendingIntent.getBroadcast(ctx, REQUEST_CODE, new Intent(ctx, ReviveAlarm.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Fires 15 minutes from now on the wall clock, even in idle; a failure
            // here is swallowed and ends the chain.
            long triggerAt = System.currentTimeMillis() + PERIOD_MS;

            try {
               alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast);
            } catch (Throwable error) {
               ResultKt.createFailure(error);
            }
         }
      }
   }
}

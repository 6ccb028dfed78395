/*
 * On boot, quick-boot power-on or replacement of this app, and only when the saved autoStart
 * setting is on, schedules the periodic job, arms the revive alarm and starts the proxy service.
 * Each step sits in its own try block, so a failure in one does not stop the next.
 */
package dev.dsh.tgws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;

public final class BootReceiver extends BroadcastReceiver {
   public static final int $stable = 0;

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // A null action is ignored, and any action other than the three listed falls through with
      // nothing done.
      if (action != null) {
         if (action.equals(Intent.ACTION_BOOT_COMPLETED) || action.equals("android.intent.action.QUICKBOOT_POWERON") || action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            if (!Prefs.INSTANCE.load(context).getAutoStart()) {
               return;
            }

            try {
               EnsureServiceJob.Companion.schedule(context);
            } catch (Throwable error) {
               ResultKt.createFailure(error);
            }

            try {
               ReviveAlarm.Companion.schedule(context);
            } catch (Throwable error) {
               ResultKt.createFailure(error);
            }

            try {
               ProxyService.Companion.start(context);
            } catch (Throwable error) {
               ResultKt.createFailure(error);
            }
         }
      }
   }
}

/*
 * Tries to open a vendor screen where the user can let the app start automatically or run in the
 * background. open walks CANDIDATES in order, splits each entry into package and class, and starts
 * the first one that both resolves and launches without error. If none does, it opens the app's
 * system details page instead. Each outcome is reported as a boolean.
 */
package dev.dsh.tgws;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class OemAutostart {
   public static final OemAutostart INSTANCE = new OemAutostart();
   // Vendor autostart / battery screens as "package/activity", tried in order.
   private static final List<String> CANDIDATES;
   public static final int $stable;

   static {
      // A class part that starts with a dot is relative to its package and is expanded by
      // ComponentName.createRelative; for example package "a.b" with ".C" names class "a.b.C".
      CANDIDATES = CollectionsKt.listOf(new String[]{"com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity", "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity", "com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity", "com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity", "com.samsung.android.lool/com.samsung.android.sm.ui.ram.RamActivity", "com.coloros.safecenter/.permission.startup.StartupAppListActivity", "com.oplus.safecenter/.permission.startup.StartupAppListActivity", "com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity", "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity", "com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity", "com.meizu.safe/.permission.SmartBGActivity", "com.asus.mobilemanager/.MainActivity", "com.letv.android.letvsafe/.AutobootManageActivity", "com.transsion.phonemaster/.permission.AutoStartManagerActivity"});
      $stable = 8;
   }

   private OemAutostart() {
   }

   /**
    * Opens the system app-details settings page for this package in a new task; returns true on
    * success and false if startActivity throws.
    */
   private static final boolean openAppDetails(Context ctx) {
      Object result;
      try {
         // FLAG_ACTIVITY_NEW_TASK is needed because ctx is a plain Context that may not be an
         // activity.
         Intent intent = (new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ctx.getPackageName()))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         ctx.startActivity(intent);
         result = Boolean.TRUE;
      } catch (Throwable error) {
         result = ResultKt.createFailure(error);
      }

      return (Boolean)(result instanceof Result.Failure ? Boolean.FALSE : result);
   }

   public static final boolean open(Context ctx) {
      for (String candidate : CANDIDATES) {
         String delimiter = "/";
         // Splits on every "/"; only entries with exactly two parts are used, so an entry with no
         // slash or with more than one is skipped.
         int index = StringsKt.indexOf(candidate, delimiter, 0, false);
         List parts;
         if (index != -1) {
            parts = new ArrayList(10);
            int start = 0;

            do {
               parts.add(candidate.subSequence(start, index).toString());
               start = delimiter.length() + index;
               index = StringsKt.indexOf(candidate, delimiter, start, false);
            } while (index != -1);

            parts.add(candidate.subSequence(start, candidate.length()).toString());
         } else {
            parts = CollectionsKt.listOf(candidate);
         }

         if (parts.size() == 2) {
            ComponentName component = ComponentName.createRelative((String)parts.get(0), (String)parts.get(1));
            Intent intent = (new Intent()).setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Object resolved;
            try {
               // resolveActivity returns null when no installed activity matches the component; a
               // thrown error is treated the same as null.
               resolved = ctx.getPackageManager().resolveActivity(intent, 0) != null;
            } catch (Throwable error) {
               resolved = ResultKt.createFailure(error);
            }

            if (resolved instanceof Result.Failure) {
               resolved = Boolean.FALSE;
            }

            // If starting a resolved activity throws, the loop moves on to the next candidate
            // instead of returning.
            if ((Boolean)resolved) {
               Object started;
               try {
                  ctx.startActivity(intent);
                  started = Unit.INSTANCE;
               } catch (Throwable error) {
                  started = ResultKt.createFailure(error);
               }

               if (!(started instanceof Result.Failure)) {
                  return true;
               }
            }
         }
      }

      // Reached only when no candidate both resolved and started.
      return openAppDetails(ctx);
   }
}

/*
 * Periodic job that keeps the proxy service running. schedule registers job 1001 only when none is
 * pending, trying a persisted job first and a non-persisted one if that throws. onStartJob calls
 * schedule again, starts the service and then reports its work as finished.
 */
package dev.dsh.tgws;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import kotlin.ResultKt;

public final class EnsureServiceJob extends JobService {
   public static final int $stable = 0;
   public static final EnsureServiceJob.Companion Companion = new EnsureServiceJob.Companion(null);
   private static final int JOB_ID = 1001;
   private static final long PERIOD_MS = 900000L;
   private static final String TAG = "tgws";

   @Override
   public boolean onStartJob(JobParameters params) {
      // Does not check autoStart; schedule only acts when no job JOB_ID is pending.
      EnsureServiceJob.Companion.schedule(this);
      try {
         ProxyService.Companion.start(this);
      } catch (Throwable error) {
         ResultKt.createFailure(error);
      }

      // false tells the scheduler the work is already done, so no jobFinished call is expected.
      return false;
   }

   @Override
   public boolean onStopJob(JobParameters params) {
      // true asks the scheduler to reschedule the job if it is stopped early.
      return true;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      /**
       * persisted decides whether the job is kept across a device reboot.
       */
      private static final JobInfo buildJobInfo(Context context, boolean persisted) {
         // Period 15 minutes, the platform minimum for periodic jobs, with any network required.
         JobInfo.Builder builder = (new JobInfo.Builder(JOB_ID, new ComponentName(context, EnsureServiceJob.class))).setPeriodic(PERIOD_MS).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
         if (persisted) {
            builder.setPersisted(true);
         }

         return builder.build();
      }

      public static final void schedule(Context ctx) {
         // A null JobScheduler makes the call a no-op.
         JobScheduler scheduler = ctx.getSystemService(JobScheduler.class);
         if (scheduler != null) {
            // Skipping when a job is pending keeps the call from onStartJob from replacing the
            // active schedule with a new one every period, since scheduling the same ID replaces
            // the existing job.
            if (scheduler.getPendingJob(JOB_ID) == null) {
               // A persisted job needs RECEIVE_BOOT_COMPLETED; fall back to a non-persisted one if rejected.
               try {
                  scheduler.schedule(buildJobInfo(ctx, true));
                  Log.i(TAG, "persisted job scheduled");
               } catch (Throwable error) {
                  Log.w(TAG, "persisted job rejected: " + error);

                  try {
                     scheduler.schedule(buildJobInfo(ctx, false));
                     Log.i(TAG, "non-persisted job scheduled");
                  } catch (Throwable retryError) {
                     Log.e(TAG, "cannot schedule job: " + retryError);
                  }
               }
            }
         }
      }
   }
}

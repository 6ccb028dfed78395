/*
 * Two-argument composable callback that redraws the status line with the running, busy and level
 * values captured at construction. It passes the composer and the changed flags through to
 * MainActivityKt.drawStatusLine.
 */
package dev.dsh.tgws;

import kotlin.jvm.functions.Function2;

public final class StatusLineRecompose implements Function2 {
   public final boolean running;
   public final boolean busy;
   public final int level;

   public StatusLineRecompose(int level, boolean running, boolean busy) {
      this.running = running;
      this.busy = busy;
      this.level = level;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return MainActivityKt.drawStatusLine(this.running, this.busy, this.level, (androidx.compose.runtime.Composer)composer, (Integer)changed);
   }
}

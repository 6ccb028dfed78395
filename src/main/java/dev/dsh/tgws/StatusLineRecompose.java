package dev.dsh.tgws;

import kotlin.jvm.functions.Function2;

public final class StatusLineRecompose implements Function2 {
   public final boolean flagOne;
   public final boolean flagTwo;
   public final int level;

   public StatusLineRecompose(int level, boolean flagOne, boolean flagTwo) {
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.level = level;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Draws the status line from the captured flags and level; changed must be an Integer.
      return MainActivityKt.drawStatusLine(this.flagOne, this.flagTwo, this.level, (androidx.compose.runtime.Composer)composer, (Integer)changed);
   }
}

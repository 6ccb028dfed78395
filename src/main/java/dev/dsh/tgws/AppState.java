package dev.dsh.tgws;

import J1.r_2;
import J1.w_2;

public final class AppState {
   /**
    * Process-wide singleton state: starts not running, not busy, with empty link and error.
    */
   public static final AppState INSTANCE = new AppState();
   private static final r_2 busy;
   private static final r_2 error;
   private static final r_2 link;
   private static final r_2 running;
   public static final int $stable;

   static {
      Boolean initial = false;
      running = w_2.b(initial);
      busy = w_2.b(initial);
      link = w_2.b("");
      error = w_2.b("");
      $stable = 8;
   }

   private AppState() {
   }

   public final r_2 getBusy() {
      return busy;
   }

   public final r_2 getError() {
      return error;
   }

   public final r_2 getLink() {
      return link;
   }

   public final r_2 getRunning() {
      return running;
   }
}

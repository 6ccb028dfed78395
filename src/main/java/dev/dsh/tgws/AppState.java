/*
 * Process-wide holder of four state flows: running and busy flags that start false, and link and
 * error strings that start empty. The fields are static and the getters return them, so code that
 * goes through INSTANCE and code that reads the fields directly share the same flows.
 */
package dev.dsh.tgws;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppState {
   public static final AppState INSTANCE = new AppState();
   public static final MutableStateFlow<Boolean> busy;
   public static final MutableStateFlow<String> error;
   public static final MutableStateFlow<String> link;
   public static final MutableStateFlow<Boolean> running;
   public static final int $stable;

   static {
      Boolean initial = false;
      running = StateFlowKt.MutableStateFlow(initial);
      busy = StateFlowKt.MutableStateFlow(initial);
      link = StateFlowKt.MutableStateFlow("");
      error = StateFlowKt.MutableStateFlow("");
      $stable = 8;
   }

   private AppState() {
   }

   public final MutableStateFlow<Boolean> getBusy() {
      return busy;
   }

   public final MutableStateFlow<String> getError() {
      return error;
   }

   public final MutableStateFlow<String> getLink() {
      return link;
   }

   public final MutableStateFlow<Boolean> getRunning() {
      return running;
   }
}

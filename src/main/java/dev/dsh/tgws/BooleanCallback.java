/*
 * Casts its argument to Boolean and forwards it to MainActivityKt.onNotificationResult, returning
 * that call's result.
 */
package dev.dsh.tgws;

import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
   @Override
   public final Object invoke(Object granted) {
      return MainActivityKt.onNotificationResult((Boolean)granted);
   }
}

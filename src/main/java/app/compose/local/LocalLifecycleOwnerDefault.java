/*
 * Default-value supplier for a composition local that fails fast: invoking it always throws
 * IllegalStateException, so reading the local where no value was provided ends in an error.
 */
package app.compose.local;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LocalLifecycleOwnerDefault extends Lambda implements Function0 {
   public static final LocalLifecycleOwnerDefault INSTANCE = new LocalLifecycleOwnerDefault(0);

   public LocalLifecycleOwnerDefault(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
   }
}

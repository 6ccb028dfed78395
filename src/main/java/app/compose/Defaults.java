package app.compose;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class Defaults {
   public static final DynamicProvidableCompositionLocal defaultInstance;

   static {
      // Shared default built from structuralEqualityPolicy() and the supplier that returns null.
      defaultInstance = new DynamicProvidableCompositionLocal(SnapshotStateKt.structuralEqualityPolicy(), UuidSupplier.nullInstance);
   }
}

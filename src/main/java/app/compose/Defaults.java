package app.compose;

import E.B_2;
import E.Y_2;

public abstract class Defaults {
   public static final B_2 defaultInstance;

   static {
      // Shared default built from Y_2.i and the supplier that returns null.
      defaultInstance = new B_2(Y_2.i, UuidSupplier.nullInstance);
   }
}

/*
 * Zero-argument function whose result depends on kind: kind 0 returns a fresh random UUID string,
 * and any other kind returns null.
 */
package app.compose;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UuidSupplier extends Lambda implements Function0 {
   public static final UuidSupplier uuidInstance = new UuidSupplier(0, 0);
   /**
    * uuidInstance uses kind 0, so each of its calls yields a new value; nullInstance uses kind 1
    * and always yields null.
    */
   public static final UuidSupplier nullInstance = new UuidSupplier(0, 1);
   public final int kind;

   public UuidSupplier(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return UUID.randomUUID().toString();
         default:
            return null;
      }
   }
}

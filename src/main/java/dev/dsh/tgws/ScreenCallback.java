/*
 * One-argument function that routes a value, together with the shared MutableState, to one of ten
 * MainActivityKt$Screen$3 helpers chosen by selector. This lets a single class serve several field
 * callbacks.
 */
package dev.dsh.tgws;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ScreenCallback implements Function1 {
   public final int selector;
   public final MutableState state;

   public ScreenCallback(MutableState state, int selector) {
      this.selector = selector;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      // Selectors 0 to 5 pass a String and 6 to 8 pass a Boolean. Every other selector, negative
      // ones included, goes to updatePoolSize with a String. A value of the wrong type throws
      // ClassCastException at the cast.
      switch (this.selector) {
         case 0:
            return MainActivityKt$Screen$3.updatePort(this.state, (String)value);
         case 1:
            return MainActivityKt$Screen$3.setStringStateC(this.state, (String)value);
         case 2:
            return MainActivityKt$Screen$3.updateSecret(this.state, (String)value);
         case 3:
            return MainActivityKt$Screen$3.setStringStateB(this.state, (String)value);
         case 4:
            return MainActivityKt$Screen$3.setStringStateA(this.state, (String)value);
         case 5:
            return MainActivityKt$Screen$3.setStringStateD(this.state, (String)value);
         case 6:
            return MainActivityKt$Screen$3.setBooleanStateB(this.state, (Boolean)value);
         case 7:
            return MainActivityKt$Screen$3.setBooleanStateA(this.state, (Boolean)value);
         case 8:
            return MainActivityKt$Screen$3.setBooleanStateC(this.state, (Boolean)value);
         default:
            return MainActivityKt$Screen$3.updatePoolSize(this.state, (String)value);
      }
   }
}

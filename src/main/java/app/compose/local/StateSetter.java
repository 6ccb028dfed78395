package app.compose.local;

import E.q0_2;

import J1.f_2;

import k1.l_2;

public final class StateSetter implements f_2 {
   public final int index;
   public final q0_2 state;

   public StateSetter(q0_2 state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public final Object a(Object value, p1.d_2 continuation) {
      // Both index values take the same path: store the value and return l_2.a.
      switch (this.index) {
         case 0:
            this.state.setValue(value);
            return l_2.a;
         default:
            this.state.setValue(value);
            return l_2.a;
      }
   }
}

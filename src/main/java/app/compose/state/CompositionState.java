package app.compose.state;

import E.Y_2;
import E.d_2;
import E.l0_2;

import n0.m_2;

public final class CompositionState implements StateOwner {
   public final l0_2 state;

   public CompositionState(int value, m_2 scope) {
      super();
      // Wraps the initial value in a StateEntry held through d_2.G.
      this.state = d_2.G(new StateEntry(value), Y_2.i);
   }
}

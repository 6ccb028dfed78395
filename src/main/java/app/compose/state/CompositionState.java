package app.compose.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function1;

public final class CompositionState implements StateOwner {
   public final MutableState state;

   public CompositionState(int value, Function1 scope) {
      super();
      // Wraps the initial value in a StateEntry held through SnapshotStateKt.mutableStateOf.
      this.state = SnapshotStateKt.mutableStateOf(new StateEntry(value), SnapshotStateKt.structuralEqualityPolicy());
   }
}

/*
 * Flow collector that writes every emitted value into a MutableState and returns Unit, so a
 * collected flow can drive Compose state.
 */
package app.compose.local;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateSetter implements FlowCollector {
   public final int index;
   public final MutableState state;

   /**
    * The index is kept in a final field; emit reads it only to pick a branch.
    */
   public StateSetter(MutableState state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Both index values take the same path: store the value and return Unit.INSTANCE.
      switch (this.index) {
         case 0:
            // setValue does not suspend, so emit completes at once without touching the
            // continuation.
            this.state.setValue(value);
            return Unit.INSTANCE;
         default:
            this.state.setValue(value);
            return Unit.INSTANCE;
      }
   }
}

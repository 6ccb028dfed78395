/*
 * ViewModel that keeps one HeldState, given at construction, in a final field.
 */
package app.compose;

public final class StateHolder extends androidx.lifecycle.ViewModel {
   public final HeldState state;

   public StateHolder(HeldState state) {
      super();
      this.state = state;
   }
}

package app.compose.state;

/** The int value a CompositionState keeps in its snapshot state. */
public final class StateEntry {
   public final int value;

   public StateEntry(int value) {
      this.value = value;
   }
}

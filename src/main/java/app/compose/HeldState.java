package app.compose;

/** The value a StateHolder keeps across configuration changes. */
public final class HeldState {
}

package app.compose.state;

/** Something that owns a snapshot state. */
public interface StateOwner {
}

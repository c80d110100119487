package unnamed;

// The element type of WorkDatabase_Impl.mCallbacks.
public interface DatabaseCallback {
}

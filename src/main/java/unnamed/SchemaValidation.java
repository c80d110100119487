package unnamed;

/**
 * The result of a schema check: whether it passed and, when it failed, the mismatch text; that
 * text is null when valid.
 */
public class SchemaValidation {
    public final boolean valid;
    public final String expectedFound;

    public SchemaValidation(boolean valid, String expectedFound) {
        this.valid = valid;
        this.expectedFound = expectedFound;
    }
}

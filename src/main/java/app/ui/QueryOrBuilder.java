package app.ui;

/**
 * Common type for QueryBuilder; it declares no members of its own.
 */
public interface QueryOrBuilder extends
        SerializableMessageOrBuilder {
}

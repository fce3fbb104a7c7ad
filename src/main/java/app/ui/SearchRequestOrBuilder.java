package app.ui;

/**
 * Common type for SearchRequest and its builder; it declares no members of its own.
 */
public interface SearchRequestOrBuilder extends
        SerializableMessageOrBuilder {
}

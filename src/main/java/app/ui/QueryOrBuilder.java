package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type for QueryBuilder; it declares no members of its own.
 */
public interface QueryOrBuilder extends
        MessageLiteOrBuilder {
}

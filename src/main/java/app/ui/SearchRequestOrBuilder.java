/*
 * Shared read-side type for SearchRequest and its builder. It adds no methods of its own.
 */
package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SearchRequestOrBuilder extends
        MessageLiteOrBuilder {
}

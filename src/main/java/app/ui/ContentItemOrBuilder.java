package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type of ContentItem and its builder; it declares no members of its own.
 */
public interface ContentItemOrBuilder extends MessageLiteOrBuilder {
}

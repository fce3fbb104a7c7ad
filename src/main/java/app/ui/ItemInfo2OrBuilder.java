package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type of ItemInfo2 and its builder; it declares no members of its own.
 */
public interface ItemInfo2OrBuilder extends MessageLiteOrBuilder {
}

package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type of ItemPlacement and its builder; it declares no members of its own.
 */
public interface ItemPlacementOrBuilder extends MessageLiteOrBuilder {
}

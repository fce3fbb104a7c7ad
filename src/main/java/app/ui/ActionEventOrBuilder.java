package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type of ActionEvent and its builder; it declares no members of its own.
 */
public interface ActionEventOrBuilder extends
        MessageLiteOrBuilder {
}

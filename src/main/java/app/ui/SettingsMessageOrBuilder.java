package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type of SettingsMessage and its builder; it declares no members of its own.
 */
public interface SettingsMessageOrBuilder extends MessageLiteOrBuilder {
}

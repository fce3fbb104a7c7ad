/*
 * Marker interface shared by ItemInfo and ItemInfoBuilder.
 */
package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemInfoOrBuilder extends MessageLiteOrBuilder {
}

/*
 * Marker interface shared by ItemList and ItemListBuilder.
 */
package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemListOrBuilder extends MessageLiteOrBuilder {
}

package app.ui;

/**
 * Common type of ItemList and ItemListBuilder; it declares no members of its own.
 */
public interface ItemListOrBuilder extends MessageLiteOrBuilder {
}

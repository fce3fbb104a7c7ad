package app.ui;

import com.google.protobuf.Internal;

/**
 * Kind of an ActionEvent (field 4). The wire number is the declaration order. toString is the name,
 * which PendingEvents uses as the key prefix of a stored event.
 */
public enum EventType implements Internal.EnumLite {
    SELECT, CLICK, INSTALL, UNINSTALL, FINAL_CHECK;

    public final int getNumber() {
        return ordinal();
    }

    /**
     * Null for a number this enum does not know.
     */
    public static EventType forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}

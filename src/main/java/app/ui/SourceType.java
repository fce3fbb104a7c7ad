package app.ui;

import com.google.protobuf.Internal;

/**
 * Source of an ItemInfo2 (field 6). The wire number is the declaration order.
 */
public enum SourceType implements Internal.EnumLite {
    UNKNOWN_SOURCE;

    public final int getNumber() {
        return ordinal();
    }

    /**
     * Null for a number this enum does not know.
     */
    public static SourceType forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}

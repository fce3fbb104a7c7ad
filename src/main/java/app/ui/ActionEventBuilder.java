package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Builder for ActionEvent. Each setter marks presence in bitField0_: 1 type, 2 query, 4 sortOrder,
 * 8 offset, 0x10 limit, 0x20 name, 0x40 title, 0x80 enabled, 0x100 pageSize.
 */
public final class ActionEventBuilder extends GeneratedMessageLite.Builder<ActionEvent, ActionEventBuilder> implements ActionEventOrBuilder {
    ActionEventBuilder() {}

    private ContentItem type_ = ContentItem.getDefaultInstance();

    private boolean enabled = false;
    private Object query_ = "";
    private EventType sortOrder_ = EventType.SELECT;
    private long offset = 0L;
    private long limit = 0L;
    private Object name = "";
    private Object title = "";
    private int pageSize = 0;
    private int bitField0_;

    static ActionEventBuilder create() {
        return new ActionEventBuilder();
    }

    /**
     * Goes through buildPartial so the copy gets the same values and presence bits without copying
     * each field by hand.
     */
    private ActionEventBuilder copy() {
        return new ActionEventBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final ActionEventBuilder clone() {
        return copy();
    }

    public final ActionEvent build() {
        ActionEvent result = buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Every value is copied, but only the presence bits that are set carry over, so a field left
     * at its default reads as absent. For example, after setLimit(0) and setName("x") the result
     * gets bitField0_ 0x30, and the zero limit still counts as set.
     */
    public final ActionEvent buildPartial() {
        ActionEvent result = new ActionEvent('\0');
        int from_bitField0 = bitField0_;
        int to_bitField0 = 0;
        // This can assign instead of OR because it is the first bit and to_bitField0 is still 0.
        if ((from_bitField0 & 1) == 1) {
            to_bitField0 = 1;
        }
        result.target = type_;
        if ((from_bitField0 & 2) == 2) {
            to_bitField0 |= 2;
        }
        result.source = query_;
        if ((from_bitField0 & 4) == 4) {
            to_bitField0 |= 4;
        }
        result.type = sortOrder_;
        if ((from_bitField0 & 8) == 8) {
            to_bitField0 |= 8;
        }
        result.startTime = offset;
        if ((from_bitField0 & 0x10) == 0x10) {
            to_bitField0 |= 0x10;
        }
        result.endTime = limit;
        if ((from_bitField0 & 0x20) == 0x20) {
            to_bitField0 |= 0x20;
        }
        result.label = name;
        if ((from_bitField0 & 0x40) == 0x40) {
            to_bitField0 |= 0x40;
        }
        result.tag = title;
        if ((from_bitField0 & 0x80) == 0x80) {
            to_bitField0 |= 0x80;
        }
        result.confirmed = enabled;
        if ((from_bitField0 & 0x100) == 0x100) {
            to_bitField0 |= 0x100;
        }
        result.priority = pageSize;
        result.bitField0 = to_bitField0;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    public final ActionEventBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x40;
        title = value;
        return this;
    }

    public final ActionEventBuilder setLimit(long value) {
        bitField0_ |= 0x10;
        limit = value;
        return this;
    }

    public final ActionEventBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x20;
        name = value;
        return this;
    }

    public final ActionEventBuilder setPageSize(int value) {
        bitField0_ |= 0x100;
        pageSize = value;
        return this;
    }

    public final ActionEventBuilder setOffset(long value) {
        bitField0_ |= 8;
        offset = value;
        return this;
    }

    public final ActionEventBuilder setQuery(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        query_ = value;
        return this;
    }

    /**
     * This is an identity check only. An empty but distinct ActionEvent still runs the checks
     * below with the same outcome. Fields absent in other leave this builder unchanged.
     */
    public final ActionEventBuilder mergeFrom(ActionEvent other) {
        if (other == ActionEvent.getDefaultInstance()) {
            return this;
        }
        if (other.hasTarget()) {
            ContentItem otherType = other.getTarget();
            // Two non-default types are merged field by field. If this builder has no type, or
            // holds the shared default, other's type replaces it.
            if ((bitField0_ & 1) == 1 && type_ != ContentItem.getDefaultInstance()) {
                type_ = ContentItem.newBuilder(type_).mergeFrom(otherType).buildPartial();
            } else {
                type_ = otherType;
            }
            bitField0_ |= 1;
        }
        // The stored form is copied directly, not through setQuery, which only accepts a String.
        if (other.hasSource()) {
            bitField0_ |= 2;
            query_ = other.source;
        }
        if (other.hasType()) {
            setSortOrder(other.getType());
        }
        if (other.hasStartTime()) {
            setOffset(other.getStartTime());
        }
        if (other.hasEndTime()) {
            setLimit(other.getEndTime());
        }
        if (other.hasLabel()) {
            bitField0_ |= 0x20;
            name = other.label;
        }
        if (other.hasTag()) {
            bitField0_ |= 0x40;
            title = other.tag;
        }
        if (other.hasConfirmed()) {
            setEnabled(other.getConfirmed());
        }
        if (other.hasPriority()) {
            setPageSize(other.getPriority());
        }
        return this;
    }

    public final ActionEventBuilder setType(ContentItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        type_ = value;
        bitField0_ |= 1;
        return this;
    }

    public final ActionEventBuilder setSortOrder(EventType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        sortOrder_ = value;
        return this;
    }

    public final ActionEventBuilder setEnabled(boolean value) {
        bitField0_ |= 0x80;
        enabled = value;
        return this;
    }

    public final ActionEvent getDefaultInstanceForType() {
        return ActionEvent.getDefaultInstance();
    }

    public final ActionEventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return mergeFrom((ActionEvent) ActionEvent.PARSER.parsePartialFrom(input, registry));
    }
}

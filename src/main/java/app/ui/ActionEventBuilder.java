/*
 * Accumulates ActionEvent field values, with one presence bit per field, and then copies both into
 * a fresh ActionEvent in buildPartial. Each setter stores a value and sets its bit. mergeFrom
 * copies only the fields the other event reports as present, and it merges a nested target instead
 * of replacing it. Stream input is first parsed into a whole ActionEvent and then goes through the
 * same mergeFrom. clone round-trips through buildPartial and mergeFrom.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Builder for ActionEvent. Each setter marks presence in bitField0: 1 target, 2 source, 4 type,
 * 8 startTime, 0x10 endTime, 0x20 label, 0x40 tag, 0x80 confirmed, 0x100 priority.
 */
public final class ActionEventBuilder extends GeneratedMessageLite.Builder<ActionEvent, ActionEventBuilder> implements ActionEventOrBuilder {
    ActionEventBuilder() {}

    /**
     * Starts as the shared default item. mergeFrom compares against that instance by identity to
     * decide whether to merge or replace.
     */
    private ContentItem target = ContentItem.getDefaultInstance();

    private boolean confirmed = false;
    /**
     * Declared Object so mergeFrom can take over whatever stored form the message holds, while the
     * setters only ever put a String here. label and tag follow the same rule.
     */
    private Object source = "";
    private EventType type = EventType.SELECT;
    private long startTime = 0L;
    private long endTime = 0L;
    private Object label = "";
    private Object tag = "";
    private int priority = 0;
    /**
     * Presence bits, laid out as in the class comment. No code path in this class clears a bit
     * once it is set.
     */
    private int bitField0;

    static ActionEventBuilder create() {
        return new ActionEventBuilder();
    }

    private ActionEventBuilder copy() {
        // Only present fields pass through mergeFrom, but every value change in this class also
        // sets its bit, so the copy ends with the same values and bits.
        return new ActionEventBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final ActionEventBuilder clone() {
        return copy();
    }

    public final ActionEvent build() {
        ActionEvent result = buildPartial();
        // Throws UninitializedMessageException when the built event reports itself not
        // initialized. buildPartial alone never makes this check.
        if (!result.isInitialized()) {
            throw new UninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Every value is copied, but only the presence bits that are set carry over, so a field left
     * at its default reads as absent. For example, after setEndTime(0) and setLabel("x") the result
     * gets bitField0 0x30, and the zero endTime still counts as set.
     */
    public final ActionEvent buildPartial() {
        // The char argument only selects the ActionEvent constructor used here. Every field is
        // assigned below.
        ActionEvent result = new ActionEvent('\0');
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 1) == 1) {
            // Plain assignment is enough here because this is the first bit collected.
            to_bitField0 = 1;
        }
        result.target = target;
        if ((from_bitField0 & 2) == 2) {
            to_bitField0 |= 2;
        }
        result.source = source;
        if ((from_bitField0 & 4) == 4) {
            to_bitField0 |= 4;
        }
        result.type = type;
        if ((from_bitField0 & 8) == 8) {
            to_bitField0 |= 8;
        }
        result.startTime = startTime;
        if ((from_bitField0 & 0x10) == 0x10) {
            to_bitField0 |= 0x10;
        }
        result.endTime = endTime;
        if ((from_bitField0 & 0x20) == 0x20) {
            to_bitField0 |= 0x20;
        }
        result.label = label;
        if ((from_bitField0 & 0x40) == 0x40) {
            to_bitField0 |= 0x40;
        }
        result.tag = tag;
        if ((from_bitField0 & 0x80) == 0x80) {
            to_bitField0 |= 0x80;
        }
        result.confirmed = confirmed;
        if ((from_bitField0 & 0x100) == 0x100) {
            to_bitField0 |= 0x100;
        }
        result.priority = priority;
        result.bitField0 = to_bitField0;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // The builder has no required fields to check, so it always reports itself initialized.
        return true;
    }

    public final ActionEventBuilder setTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x40;
        tag = value;
        return this;
    }

    public final ActionEventBuilder setEndTime(long value) {
        bitField0 |= 0x10;
        endTime = value;
        return this;
    }

    public final ActionEventBuilder setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x20;
        label = value;
        return this;
    }

    public final ActionEventBuilder setPriority(int value) {
        bitField0 |= 0x100;
        priority = value;
        return this;
    }

    public final ActionEventBuilder setStartTime(long value) {
        bitField0 |= 8;
        startTime = value;
        return this;
    }

    public final ActionEventBuilder setSource(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 2;
        source = value;
        return this;
    }

    public final ActionEventBuilder mergeFrom(ActionEvent other) {
        // Merging the shared default changes nothing, so it is skipped by an identity check.
        if (other == ActionEvent.getDefaultInstance()) {
            return this;
        }
        if (other.hasTarget()) {
            ContentItem otherTarget = other.getTarget();
            // Two non-default targets are merged field by field. If this builder has no target, or
            // holds the shared default, other's target replaces it.
            if ((bitField0 & 1) == 1 && target != ContentItem.getDefaultInstance()) {
                target = ContentItem.newBuilder(target).mergeFrom(otherTarget).buildPartial();
            } else {
                target = otherTarget;
            }
            bitField0 |= 1;
        }
        // The stored form is copied directly, not through setSource, which only accepts a String.
        if (other.hasSource()) {
            bitField0 |= 2;
            source = other.source;
        }
        if (other.hasType()) {
            // Scalar and enum fields go through their setters, so each later value overwrites the
            // earlier one and sets its bit.
            setType(other.getType());
        }
        if (other.hasStartTime()) {
            setStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
            setEndTime(other.getEndTime());
        }
        if (other.hasLabel()) {
            // Like source, label and tag are copied in stored form and keep whatever type the
            // event holds.
            bitField0 |= 0x20;
            label = other.label;
        }
        if (other.hasTag()) {
            bitField0 |= 0x40;
            tag = other.tag;
        }
        if (other.hasConfirmed()) {
            setConfirmed(other.getConfirmed());
        }
        if (other.hasPriority()) {
            setPriority(other.getPriority());
        }
        return this;
    }

    public final ActionEventBuilder setTarget(ContentItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Replaces any target outright. Only mergeFrom combines two targets.
        target = value;
        bitField0 |= 1;
        return this;
    }

    public final ActionEventBuilder setType(EventType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 4;
        type = value;
        return this;
    }

    public final ActionEventBuilder setConfirmed(boolean value) {
        bitField0 |= 0x80;
        confirmed = value;
        return this;
    }

    public final ActionEvent getDefaultInstanceForType() {
        return ActionEvent.getDefaultInstance();
    }

    public final ActionEventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        // Parses a complete event without initialization checks and then merges it. Fields present
        // in the stream override this builder's values, and a target is merged.
        return mergeFrom((ActionEvent) ActionEvent.PARSER.parsePartialFrom(input, registry));
    }
}

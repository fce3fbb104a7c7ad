/*
 * Collects SettingsMessage values: setters and merges store each value and set its presence bit,
 * and buildPartial copies them into a new message. The item list is handed to built messages as a
 * read-only list. A later merge copies it before adding items, so messages already built keep
 * their items unchanged.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for SettingsMessage. Bits 1 config, 2 enabled and 4 flag are the message's presence bits;
 * bit 8 means itemList is this builder's own ArrayList.
 */
public final class SettingsMessageBuilder extends GeneratedMessageLite.Builder<SettingsMessage, SettingsMessageBuilder>
        implements SettingsMessageOrBuilder {
    private int bitField0;
    private ContentItem config = ContentItem.getDefaultInstance();
    private boolean enabled;
    private List itemList = Collections.emptyList();
    private boolean flag;

    static SettingsMessageBuilder newDefaultBuilder() {
        return new SettingsMessageBuilder();
    }

    public final SettingsMessageBuilder setConfig(ContentItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        config = value;
        bitField0 |= 1;
        return this;
    }

    public final SettingsMessageBuilder mergeFrom(SettingsMessage other) {
        if (other.hasConfig()) {
            // A config that was set and is not the default is merged field by field with the
            // other's; otherwise the other's config replaces it.
            if ((bitField0 & 1) == 1 && config != ContentItem.getDefaultInstance()) {
                config = ContentItem.newBuilder(config).mergeFrom(other.getConfig()).buildPartial();
            } else {
                config = other.getConfig();
            }
            bitField0 |= 1;
        }
        if (other.hasEnabled()) {
            enabled = other.getEnabled();
            bitField0 |= 2;
        }
        // Items are appended, not replaced, and merging a message with an empty list leaves this
        // list as it is.
        if (!other.itemList.isEmpty()) {
            // When bit 8 is clear, the list is the empty one or the read-only one shared with a
            // message, so it is copied before anything is added.
            if ((bitField0 & 8) != 8) {
                itemList = new ArrayList(itemList);
                bitField0 |= 8;
            }
            itemList.addAll(other.itemList);
        }
        if (other.hasFlag()) {
            flag = other.getFlag();
            bitField0 |= 4;
        }
        return this;
    }

    public final SettingsMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        // Reads a whole message from the stream first, then merges it like any other message.
        return mergeFrom((SettingsMessage) SettingsMessage.PARSER.parsePartialFrom(input, registry));
    }

    public final SettingsMessage buildPartial() {
        SettingsMessage result = new SettingsMessage((char) 0);
        result.config = config;
        result.enabled = enabled;
        // The message gets a read-only list, and the next merge here copies it first.
        if ((bitField0 & 8) == 8) {
            itemList = Collections.unmodifiableList(itemList);
            bitField0 &= ~8;
        }
        result.itemList = itemList;
        result.flag = flag;
        // Only bits 1, 2 and 4 reach the message, because bit 8 describes this builder's list.
        result.bitField = bitField0 & 7;
        return result;
    }

    public final SettingsMessage build() {
        // SettingsMessage has no required fields.
        return buildPartial();
    }

    public final SettingsMessageBuilder clone() {
        // Goes through a built message, so values and presence bits carry over and the clone gets
        // its own copy of any items. This builder's list becomes read-only too, so its next merge
        // copies it.
        return newDefaultBuilder().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return true;
    }

    public final SettingsMessage getDefaultInstanceForType() {
        return SettingsMessage.getDefaultInstance();
    }
}

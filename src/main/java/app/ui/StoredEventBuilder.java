/*
 * Builds StoredEvent messages from an event, a sent flag and a page size, tracking in a bit mask
 * which of them were set. The setters and both mergeFrom overloads raise the bits, and
 * buildPartial copies the values and the mask into a new StoredEvent. build runs the same copy and
 * then checks that the result is initialized. clone copies by merging a partial build into a fresh
 * builder, and the stream overload parses a partial message and merges it through the message
 * overload.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Builder for StoredEvent. Bit 1 is event, 2 is sent and 4 is page size, each copied one to
 * one into the message.
 */
public final class StoredEventBuilder extends GeneratedMessageLite.Builder<StoredEvent, StoredEventBuilder>
        implements StoredEventOrBuilder {
    private int pageSize;

    private boolean sent;

    /**
     * Presence mask: nothing in this builder clears a bit, so once a field is set it stays present
     * in every later build.
     */
    private int bitField0;

    /**
     * Starts at the default ActionEvent, so getEvent never returns null before setEvent.
     */
    private ActionEvent event = ActionEvent.getDefaultInstance();

    StoredEventBuilder() {}

    static StoredEventBuilder create() {
        return new StoredEventBuilder();
    }

		private StoredEventBuilder copy() {
			// The merge copies only fields whose bit is set; the rest keep the fresh builder's
			// starting values.
			return new StoredEventBuilder().mergeFrom(buildPartial());
		}

		public final StoredEvent buildPartial() {
			StoredEvent result = new StoredEvent('\0');
	        int from_bitField0 = this.bitField0;
	        int bitField0_ = 0;

	        if (((from_bitField0 & 0x00000001) == 0x00000001)) {
	          bitField0_ |= 0x00000001;
	        }
	        // The value is copied whether or not its bit is set; only the mask tells a reader such
	        // as hasEvent that it is present.
	        result.event_ = event;
	        if (((from_bitField0 & 0x00000002) == 0x00000002)) {
	          bitField0_ |= 0x00000002;
	        }
	        result.sent_ = sent;
	        if (((from_bitField0 & 0x00000004) == 0x00000004)) {
	          bitField0_ |= 0x00000004;
	        }
	        result.pageSize_ = pageSize;
	        result.bitField0_ = bitField0_;

	        return result;
		}

		@Override
		public final StoredEventBuilder clone() {
			return copy();
		}

		public final StoredEvent build() {
			StoredEvent result = buildPartial();
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public final ActionEvent getEvent() {
			return event;
		}

		@Override
		public final boolean isInitialized() {
		    return true;
		  }

		@Override
		public final int getPageSize() {
			return pageSize;
		}

		public final StoredEventBuilder setPageSize(int pageSize_) {
			bitField0 |= 0x00000004;
		    pageSize = pageSize_;
		    return this;
		}

		/**
		 * The given ActionEvent builder is built right away, so later changes to it do not reach this
		 * event. A null builder throws NullPointerException.
		 */
		public final StoredEventBuilder setEvent(ActionEventBuilder value) {
		        event = value.build();
		        bitField0 |= 0x00000001;
		      return this;
		}

		/**
		 * A present event is merged into a non-default one already held; otherwise it replaces
		 * it. Sent and page size are overwritten whenever present.
		 */
		public final StoredEventBuilder mergeFrom(StoredEvent other) {
		      // Identity check: merging the default instance changes nothing, not even the bits.
		      if (other == StoredEvent.getDefaultInstance()) return this;
		      if (other.hasEvent()) {
		        ActionEvent otherEvent = other.getEvent();
		        // Example: with event A held and bit 1 set, a merge of B yields A merged field by
		        // field with B; with the bit clear or A the default, B is taken as is.
		        if (((bitField0 & 0x00000001) == 0x00000001) && event != ActionEvent.getDefaultInstance()) {
		          event = ActionEvent.newBuilder(event).mergeFrom(otherEvent).buildPartial();
		        } else {
		          event = otherEvent;
		        }
		        bitField0 |= 0x00000001;
		      }
		      if (other.hasSent()) {
		        setSent(other.getSent());
		      }
		      if (other.hasPageSize()) {
		        setPageSize(other.getPageSize());
		      }
		      return this;
		}

	public final StoredEventBuilder setSent(boolean value) {
		bitField0 |= 0x00000002;
		sent = value;
		return this;
	}

	public final StoredEvent getDefaultInstanceForType() {
		return StoredEvent.getDefaultInstance();
	}

	public final StoredEventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
		// A partial parse, so the parsed message is not checked for initialization; an IOException
		// from the stream passes up.
		return mergeFrom((StoredEvent) StoredEvent.PARSER.parsePartialFrom(input, registry));
	}
}

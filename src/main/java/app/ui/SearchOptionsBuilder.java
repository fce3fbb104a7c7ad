package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Builder for SearchOptions. Bit 1 is filter, 2 is enabled and 4 is page size, each copied one to
 * one into the message.
 */
public final class SearchOptionsBuilder extends GeneratedMessageLite.Builder<SearchOptions, SearchOptionsBuilder>
        implements SearchOptionsOrBuilder {
    private int pageSize;

    private boolean enabled;

    private int bitField0;

    private ActionEvent filter = ActionEvent.getDefaultInstance();

    SearchOptionsBuilder() {}

    static SearchOptionsBuilder create() {
        return new SearchOptionsBuilder();
    }

		/**
		 * Goes through buildPartial so both values and presence bits carry over.
		 */
		private SearchOptionsBuilder copy() {
			return new SearchOptionsBuilder().mergeFrom(buildPartial());
		}

		public final SearchOptions buildPartial() {
			SearchOptions result = new SearchOptions('\0');
	        int from_bitField0 = this.bitField0;
	        int bitField0_ = 0;

	        if (((from_bitField0 & 0x00000001) == 0x00000001)) {
	          bitField0_ |= 0x00000001;
	        }
	        result.filter_ = filter;
	        if (((from_bitField0 & 0x00000002) == 0x00000002)) {
	          bitField0_ |= 0x00000002;
	        }
	        result.enabled_ = enabled;
	        if (((from_bitField0 & 0x00000004) == 0x00000004)) {
	          bitField0_ |= 0x00000004;
	        }
	        result.pageSize_ = pageSize;
	        result.bitField0_ = bitField0_;

	        return result;
		}

		@Override
		public final SearchOptionsBuilder clone() {
			return copy();
		}

		public final SearchOptions build() {
			SearchOptions result = buildPartial();
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public final ActionEvent getFilter() {
			return filter;
		}

		@Override
		public final boolean isInitialized() {
		    return true;
		  }

		@Override
		public final int getPageSize() {
			return pageSize;
		}

		public final SearchOptionsBuilder setPageSize(int pageSize_) {
			bitField0 |= 0x00000004;
		    pageSize = pageSize_;
		    return this;
		}

		/**
		 * The given ActionEvent builder is built right away, so later changes to it do not reach this
		 * filter. A null builder throws NullPointerException.
		 */
		public final SearchOptionsBuilder setFilter(ActionEventBuilder value) {
		        filter = value.build();
		        bitField0 |= 0x00000001;
		      return this;
		}

		/**
		 * A present filter is merged into a non-default one already held; otherwise it replaces
		 * it. Enabled and page size are overwritten whenever present.
		 */
		public final SearchOptionsBuilder mergeFrom(SearchOptions other) {
		      if (other == SearchOptions.getDefaultInstance()) return this;
		      if (other.hasFilter()) {
		        ActionEvent o = other.getFilter();
		        if (((bitField0 & 0x00000001) == 0x00000001) && filter != ActionEvent.getDefaultInstance()) {
		          filter = ActionEvent.newBuilder(filter).mergeFrom(o).buildPartial();
		        } else {
		          filter = o;
		        }
		        bitField0 |= 0x00000001;
		      }
		      if (other.hasEnabled()) {
		        setEnabled(other.getEnabled());
		      }
		      if (other.hasPageSize()) {
		        setPageSize(other.getPageSize());
		      }
		      return this;
		}

	public final SearchOptionsBuilder setEnabled(boolean value) {
		bitField0 |= 0x00000002;
		enabled = value;
		return this;
	}

	public final SearchOptions getDefaultInstanceForType() {
		return SearchOptions.getDefaultInstance();
	}

	public final SearchOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
		return mergeFrom((SearchOptions) SearchOptions.PARSER.parsePartialFrom(input, registry));
	}
}

/*
 * Collects SearchRequest fields and hands them to a fresh message in buildPartial. The keyword and
 * tag lists are copy-on-write: a list is copied into a private LazyStringArrayList before the
 * first add, then frozen and shared when a message is built, and the next add copies it again.
 * mergeFrom merges a nested type, appends to the lists and overrides the query.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;

public final class SearchRequestBuilder extends GeneratedMessageLite.Builder<SearchRequest, SearchRequestBuilder>
        implements SearchRequestOrBuilder {
    SearchRequestBuilder() {

    }

		 /**
		  * Bit 1 means type is set, bit 2 means the keywords list is privately owned and mutable,
		  * bit 4 means the same for tags, and bit 8 means query is set. Bits 2 and 4 describe
		  * ownership, not presence.
		  */
		 private int bitField0;
		 private ContentItem type = ContentItem.getDefaultInstance();
		 private LazyStringList tags = LazyStringArrayList.EMPTY;
		private LazyStringList keywords = LazyStringArrayList.EMPTY;
		private Object query = "";

		 static SearchRequestBuilder newBuilder() {
			 return new SearchRequestBuilder();
		 }

		 private SearchRequestBuilder copy() {
			 // buildPartial freezes this builder's lists, so the copy starts out sharing them, and
			 // each side copies before its next add.
			 return new SearchRequestBuilder().mergeFrom(buildPartial());
		 }

		 public final SearchRequest buildPartial() {
			 	SearchRequest result = new SearchRequest('\0');
			 	// Bit 8 here becomes bit 2 in the message, and bit 1 maps to itself. The list bits
			 	// are not carried over.
			 	int from_bitField0 = this.bitField0;
		        int bitField0_ = 0;
		        if (((from_bitField0 & 0x00000001) == 0x00000001)) {
		          bitField0_ |= 0x00000001;
		        }
		        result.type_ = type;
		        // Repeated lists are frozen when handed to the message
		        if (((bitField0 & 0x00000002) == 0x00000002)) {
		          keywords = new UnmodifiableLazyStringList(
		              keywords);
		          // Clearing the bit means a later add copies the frozen list, so the built
		          // message is not changed. For example, addKeywords("a"), then buildPartial, then
		          // addKeywords("b") leaves the message with [a] and the builder with [a, b].
		          bitField0 = (bitField0 & ~0x00000002);
		        }
		        result.keywords_ = keywords;
		        if (((bitField0 & 0x00000004) == 0x00000004)) {
		          tags = new UnmodifiableLazyStringList(
		              tags);
		          bitField0 = (bitField0 & ~0x00000004);
		        }
		        result.tags_ = tags;
		        if (((from_bitField0 & 0x00000008) == 0x00000008)) {
		          bitField0_ |= 0x00000002;
		        }
		        result.query_ = query;
		        result.bitField0_ = bitField0_;
			 	return result;
		 }

		 private void ensureKeywordsIsMutable() {
		      if ((bitField0 & 0x00000002) != 0x00000002) {
		        // Copies whatever list is held (the shared EMPTY, a frozen list or another
		        // message's list), and does so at most once until the bit is cleared again.
		        this.keywords = new LazyStringArrayList(keywords);
		        bitField0 |= 0x00000002;
		     }
		 }

		 private void ensureTagsIsMutable() {
		      if ((bitField0 & 0x00000004) != 0x00000004) {
		        this.tags = new LazyStringArrayList(tags);
		        bitField0 |= 0x00000004;
		     }
		}

		 @Override
		 public final SearchRequestBuilder clone() {
			 return copy();
		 }

		 public final SearchRequest build() {
			 SearchRequest result = buildPartial();
			 if (!result.isInitialized()) {
				 throw new UninitializedMessageException(result);
			 }
			 return result;
		 }

		 @Override
		 public final boolean isInitialized() {
			    return true;
			  }

		 public final SearchRequestBuilder setQuery(String query_) {
			 if (query_ == null) {
			        throw new NullPointerException();
			      }
			      bitField0 |= 0x00000008;
			      query = query_;
			      return this;
		 }

		 public final SearchRequestBuilder addTags(String tags_) {
			 if (tags_ == null) {
			        throw new NullPointerException();
			      }
			      ensureTagsIsMutable();
			      tags.add(tags_);
			      return this;
		 }

	public final SearchRequestBuilder addKeywords(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureKeywordsIsMutable();
      keywords.add(value);
      return this;
    }

	public final SearchRequestBuilder mergeFrom(SearchRequest other) {
		      if (other == SearchRequest.getDefaultInstance()) return this;
		      if (other.hasType()) {
		    	  ContentItem o = other.getType();
		        // Two non-default types are merged field by field. Otherwise other's type replaces
		        // this one.
		        if (((bitField0 & 0x00000001) == 0x00000001) &&
		            type != ContentItem.getDefaultInstance()) {
		          type =
		        		  ContentItem.newBuilder(type).mergeFrom(o).buildPartial();
		        } else {
		          type = o;
		        }
		        bitField0 |= 0x00000001;
		      }
		      if (!other.keywords_.isEmpty()) {
		        if (keywords.isEmpty()) {
		          // An empty builder list takes other's list as it is and is marked not owned, so
		          // a later add copies it before changing it.
		          keywords = other.keywords_;
		          bitField0 = (bitField0 & ~0x00000002);
		        } else {
		          ensureKeywordsIsMutable();
		          keywords.addAll(other.keywords_);
		        }
		      }
		      if (!other.tags_.isEmpty()) {
		        if (tags.isEmpty()) {
		          tags = other.tags_;
		          bitField0 = (bitField0 & ~0x00000004);
		        } else {
		          ensureTagsIsMutable();
		          tags.addAll(other.tags_);
		        }
		      }
		      if (other.hasQuery()) {
		        bitField0 |= 0x00000008;
		        // Copied in stored form, which may be a String or a ByteString.
		        query = other.query_;
		      }
		      return this;
		 }
	public final SearchRequestBuilder setType(ContentItem value) {
		      if (value == null) {
		    	 throw new NullPointerException();
		      }
		        // Replaces the type outright, unlike mergeFrom.
		        type = value;
		        bitField0 |= 0x00000001;
		      return this;
	}

	public final SearchRequest getDefaultInstanceForType() {
		return SearchRequest.getDefaultInstance();
	}

	public final SearchRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
		// Parses a whole request and then merges it as above.
		return mergeFrom((SearchRequest) SearchRequest.PARSER.parsePartialFrom(input, registry));
	}
}

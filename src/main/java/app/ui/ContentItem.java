/*
 * Holds a record of 37 optional fields and converts it to and from the protocol buffer wire
 * format. The parsing constructor reads tags from a CodedInputStream, stores each recognized field
 * and sets that field's presence bit in bitField0 or bitField1. getSerializedSize and writeTo then
 * walk the same presence bits in ascending field-number order, so only fields marked present are
 * sized and written. Text fields are held as Object and turned into UTF-8 ByteStrings on demand by
 * private get...Bytes helpers, which store the converted value back into the field. Builders come
 * from ContentItemBuilder, and the two static blocks at the end build a shared default instance.
 */
package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ContentItem extends GeneratedMessageLite implements ContentItemOrBuilder {
   /**
    * Static initializers run in textual order, so this parser exists before either static block
    * below runs.
    */
   public static Parser PARSER = new ContentItemParser();
   /**
    * Assigned in the first static block at the end of the class and given its default field values
    * in the second.
    */
   private static final ContentItem DEFAULT_INSTANCE;
   /**
    * Tri-state cache for isInitialized: -1 means not yet computed and 1 means initialized; the
    * shown code never stores any other value.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cached result of getSerializedSize, where -1 means not yet computed; once set, nothing in
    * this class resets it.
    */
   private int memoizedSize = -1;
   /**
    * Presence bits for the first 32 fields in parse order: bit 0 (value 1) is startTime and bit 31
    * (Integer.MIN_VALUE) is flags, so every bit of this int is in use.
    */
   int bitField0;
   /**
    * Presence bits for the five fields that do not fit in bitField0: 1 path, 2 data, 4 checksum, 8
    * index and 16 total.
    */
   int bitField1;
   int flags;
   /**
    * Each Object-typed text field holds either a String (the "" set by initFields) or a ByteString
    * (read from the wire, or converted by its get...Bytes helper).
    */
   Object name;
   long startTime;
   Object label;
   /**
    * Raw bytes kept as read with no UTF-8 conversion; initFields defaults it to ByteString.EMPTY.
    */
   ByteString data;
   Object mimeType;
   Object subtitle;
   Object description;
   int count;
   Object owner;
   Object source;
   int limit;
   Object url;
   Object author;
   int offset;
   int height;
   ByteString checksum;
   Object imageUrl;
   int version;
   Object note;
   Object tag;
   int size;
   int depth;
   int width;
   long endTime;
   int score;
   int priority;
   Object path;
   int rank;
   int level;
   int total;
   Object code;
   Object title;
   int index;
   int weight;
   Object token;
   Object category;

   /**
    * Does not call initFields, so the Object and ByteString fields stay null and all presence bits
    * stay 0 until something else fills them.
    */
   private ContentItem() {
      super();
   }

   /**
    * Used only by the static block that builds DEFAULT_INSTANCE; like the no-argument constructor,
    * it leaves the fields at Java defaults.
    */
   private ContentItem(byte b) {
   }

   /**
    * Delegates to the no-argument constructor, so the fields start null rather than with
    * initFields defaults.
    */
   ContentItem(char c) {
      this();
   }

   // Reads fields from the wire format until the end tag or an unskippable field.
   private ContentItem(CodedInputStream input) throws InvalidProtocolBufferException {
      // Defaults must be in place before the loop, because any field absent from the input keeps
      // the value set here.
      this.initFields();
      boolean done = false;

      while(!done) {
         try {
            // A tag packs (fieldNumber << 3) | wireType, and readTag returns 0 at the end of
            // input. For example, 8 is field 1 as a varint (wire type 0), and 26 is field 3 as a
            // length-delimited value (3 << 3 | 2).
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 8:
               // Each case sets the presence bit and then the value. A repeated tag simply
               // overwrites the field, so the last occurrence in the input wins.
               this.bitField0 |= 1;
               this.startTime = input.readInt64();
               break;
            case 16:
               this.bitField0 |= 2;
               this.endTime = input.readInt64();
               break;
            case 26:
               this.bitField0 |= 4;
               // readBytes yields a ByteString, so text read from the wire is not decoded here;
               // the field keeps the raw bytes.
               this.title = input.readBytes();
               break;
            case 34:
               this.bitField0 |= 8;
               this.subtitle = input.readBytes();
               break;
            case 42:
               this.bitField0 |= 16;
               this.description = input.readBytes();
               break;
            case 50:
               this.bitField0 |= 32;
               this.author = input.readBytes();
               break;
            case 58:
               this.bitField0 |= 64;
               this.url = input.readBytes();
               break;
            case 66:
               this.bitField0 |= 128;
               this.imageUrl = input.readBytes();
               break;
            case 74:
               this.bitField0 |= 256;
               this.category = input.readBytes();
               break;
            case 80:
               this.bitField0 |= 512;
               this.priority = input.readInt32();
               break;
            case 88:
               this.bitField0 |= 1024;
               this.rank = input.readInt32();
               break;
            // There is no case for field 12 (tags 96 to 101), so such data goes to the default
            // branch and is skipped.
            case 106:
               this.bitField0 |= 2048;
               this.tag = input.readBytes();
               break;
            case 114:
               this.bitField0 |= 4096;
               this.label = input.readBytes();
               break;
            case 122:
               this.bitField0 |= 8192;
               this.note = input.readBytes();
               break;
            // 130 is 16 << 3 | 2, the first tag here that needs two varint bytes, because 128 and
            // above no longer fit in seven bits.
            case 130:
               this.bitField0 |= 16384;
               this.code = input.readBytes();
               break;
            // 162 is 20 << 3 | 2. Fields 17 to 19 have no case and are skipped like any unknown
            // field.
            case 162:
               this.bitField0 |= 32768;
               this.token = input.readBytes();
               break;
            case 170:
               this.bitField0 |= 65536;
               this.owner = input.readBytes();
               break;
            case 178:
               this.bitField0 |= 131072;
               this.name = input.readBytes();
               break;
            case 184:
               this.bitField0 |= 262144;
               this.width = input.readInt32();
               break;
            // 202 is 25 << 3 | 2; field 24 has no case.
            case 202:
               this.bitField0 |= 524288;
               this.source = input.readBytes();
               break;
            case 208:
               this.bitField0 |= 1048576;
               this.height = input.readInt32();
               break;
            case 216:
               this.bitField0 |= 2097152;
               this.depth = input.readInt32();
               break;
            case 224:
               this.bitField0 |= 4194304;
               this.count = input.readInt32();
               break;
            case 232:
               this.bitField0 |= 8388608;
               this.size = input.readInt32();
               break;
            case 240:
               this.bitField0 |= 16777216;
               this.offset = input.readInt32();
               break;
            case 248:
               this.bitField0 |= 33554432;
               this.limit = input.readInt32();
               break;
            case 256:
               this.bitField0 |= 67108864;
               this.level = input.readInt32();
               break;
            case 264:
               this.bitField0 |= 134217728;
               this.score = input.readInt32();
               break;
            case 272:
               this.bitField0 |= 268435456;
               this.weight = input.readInt32();
               break;
            case 280:
               this.bitField0 |= 536870912;
               this.version = input.readInt32();
               break;
            case 290:
               this.bitField0 |= 1073741824;
               this.mimeType = input.readBytes();
               break;
            case 296:
               // Integer.MIN_VALUE is 1 << 31, the last free bit of bitField0, which is why the
               // remaining fields move to bitField1.
               this.bitField0 |= Integer.MIN_VALUE;
               this.flags = input.readInt32();
               break;
            case 306:
               // 306 is 38 << 3 | 2, and from here on presence goes to bitField1, starting again
               // at bit value 1.
               this.bitField1 |= 1;
               this.path = input.readBytes();
               break;
            case 314:
               this.bitField1 |= 2;
               this.data = input.readBytes();
               break;
            case 322:
               this.bitField1 |= 4;
               this.checksum = input.readBytes();
               break;
            case 328:
               this.bitField1 |= 8;
               this.index = input.readInt32();
               break;
            case 336:
               this.bitField1 |= 16;
               this.total = input.readInt32();
               break;
            default:
               // skipField discards the value of an unrecognized tag and keeps no copy of it. It
               // returns false for an end-group tag, which ends parsing as if the input had run
               // out.
               if (!input.skipField(tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller can inspect the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Any other I/O failure is rewrapped as InvalidProtocolBufferException, so this
            // constructor throws only that one checked type, again carrying the partial message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
         }
      }

   }

   /**
    * The byte parameter only gives this package-visible overload a distinct signature; all parsing
    * happens in the private constructor.
    */
   ContentItem(CodedInputStream input, byte b) throws InvalidProtocolBufferException {
      this(input);
   }

   @Override
   public final MessageLite.Builder newBuilderForType() {
      // Returns a fresh, empty builder through the static newBuilder, which ignores the current
      // instance's contents.
      return newBuilder();
   }

   public static ContentItemBuilder newBuilder() {
      return ContentItemBuilder.create();
   }

   public final ContentItemBuilder toBuilder() {
      // Creates an empty builder and copies this message's contents into it with mergeFrom.
      return ContentItemBuilder.create().mergeFrom(this);
   }

   public static ContentItemBuilder newBuilder(ContentItem prototype) {
      return ContentItemBuilder.create().mergeFrom(prototype);
   }

   /**
    * Sets values only, never presence bits. A field reset here therefore still reports has...() as
    * false unless a parse or builder has set its bit.
    */
   private void initFields() {
      this.startTime = 0L;
      this.endTime = 0L;
      // Text defaults are String "" rather than ByteString, so the first get...Bytes call on a
      // present field converts and caches it.
      this.title = "";
      this.subtitle = "";
      this.description = "";
      this.author = "";
      this.url = "";
      this.imageUrl = "";
      this.category = "";
      this.priority = 0;
      this.rank = 0;
      this.tag = "";
      this.label = "";
      this.note = "";
      this.code = "";
      this.token = "";
      this.owner = "";
      this.name = "";
      this.width = 0;
      this.source = "";
      this.height = 0;
      this.depth = 0;
      this.count = 0;
      this.size = 0;
      this.offset = 0;
      this.limit = 0;
      this.level = 0;
      this.score = 0;
      this.weight = 0;
      this.version = 0;
      this.mimeType = "";
      this.flags = 0;
      this.path = "";
      // ByteString.EMPTY gives the byte fields a zero-length, non-null default.
      this.data = ByteString.EMPTY;
      this.checksum = ByteString.EMPTY;
      this.index = 0;
      this.total = 0;
   }

   public static ContentItem getDefaultInstance() {
      // Returns the instance built by the static blocks, whose presence bits are all zero.
      return DEFAULT_INSTANCE;
   }

   public final ContentItem getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public final boolean hasStartTime() {
      // Masks one bit and compares it with the same constant. With bitField0 = 5 (bits 1 and 4),
      // hasStartTime and hasTitle are true and hasEndTime is false.
      return (this.bitField0 & 1) == 1;
   }

   public final long getStartTime() {
      // Returns the stored value whether or not the field is present, so an absent field reads as
      // the initFields default of 0.
      return this.startTime;
   }

   public final boolean hasEndTime() {
      return (this.bitField0 & 2) == 2;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final boolean hasTitle() {
      return (this.bitField0 & 4) == 4;
   }

   /**
    * If the field still holds a String, the helper encodes it as UTF-8, writes the ByteString back
    * into the field and returns it; later calls find a ByteString and return it directly. Size
    * computation and writing both go through this, so the encoding happens at most once per field.
    */
   private ByteString getTitleBytes() {
      Object ref = this.title;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.title = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasSubtitle() {
      return (this.bitField0 & 8) == 8;
   }

   private ByteString getSubtitleBytes() {
      Object ref = this.subtitle;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.subtitle = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasDescription() {
      return (this.bitField0 & 16) == 16;
   }

   private ByteString getDescriptionBytes() {
      Object ref = this.description;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.description = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasAuthor() {
      return (this.bitField0 & 32) == 32;
   }

   private ByteString getAuthorBytes() {
      Object ref = this.author;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.author = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasUrl() {
      return (this.bitField0 & 64) == 64;
   }

   private ByteString getUrlBytes() {
      Object ref = this.url;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.url = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasImageUrl() {
      return (this.bitField0 & 128) == 128;
   }

   private ByteString getImageUrlBytes() {
      Object ref = this.imageUrl;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.imageUrl = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasCategory() {
      return (this.bitField0 & 256) == 256;
   }

   /**
    * Same lazy String-to-ByteString conversion for tag, which is field 13 with presence bit 2048.
    */
   private ByteString getTagBytes() {
      Object ref = this.tag;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.tag = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private ByteString getCategoryBytes() {
      Object ref = this.category;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.category = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasPriority() {
      return (this.bitField0 & 512) == 512;
   }

   public final int getPriority() {
      return this.priority;
   }

   public final boolean hasRank() {
      return (this.bitField0 & 1024) == 1024;
   }

   public final int getRank() {
      return this.rank;
   }

   public final boolean hasLabel() {
      return (this.bitField0 & 4096) == 4096;
   }

   private ByteString getLabelBytes() {
      Object ref = this.label;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.label = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasNote() {
      return (this.bitField0 & 8192) == 8192;
   }

   private ByteString getNoteBytes() {
      Object ref = this.note;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.note = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasCode() {
      return (this.bitField0 & 16384) == 16384;
   }

   private ByteString getCodeBytes() {
      Object ref = this.code;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.code = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasToken() {
      return (this.bitField0 & 32768) == 32768;
   }

   private ByteString getTokenBytes() {
      Object ref = this.token;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.token = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasOwner() {
      return (this.bitField0 & 65536) == 65536;
   }

   private ByteString getOwnerBytes() {
      Object ref = this.owner;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.owner = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasName() {
      return (this.bitField0 & 131072) == 131072;
   }

   private ByteString getNameBytes() {
      Object ref = this.name;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasWidth() {
      return (this.bitField0 & 262144) == 262144;
   }

   public final int getWidth() {
      return this.width;
   }

   public final boolean hasSource() {
      return (this.bitField0 & 524288) == 524288;
   }

   private ByteString getSourceBytes() {
      Object ref = this.source;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.source = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasHeight() {
      return (this.bitField0 & 1048576) == 1048576;
   }

   public final int getHeight() {
      return this.height;
   }

   public final boolean hasDepth() {
      return (this.bitField0 & 2097152) == 2097152;
   }

   public final int getDepth() {
      return this.depth;
   }

   public final boolean hasCount() {
      return (this.bitField0 & 4194304) == 4194304;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean hasSize() {
      return (this.bitField0 & 8388608) == 8388608;
   }

   public final int getSize() {
      return this.size;
   }

   public final boolean hasOffset() {
      return (this.bitField0 & 16777216) == 16777216;
   }

   public final int getOffset() {
      return this.offset;
   }

   public final boolean hasLimit() {
      return (this.bitField0 & 33554432) == 33554432;
   }

   public final int getLimit() {
      return this.limit;
   }

   public final boolean hasLevel() {
      return (this.bitField0 & 67108864) == 67108864;
   }

   public final int getLevel() {
      return this.level;
   }

   public final boolean hasScore() {
      return (this.bitField0 & 134217728) == 134217728;
   }

   public final int getScore() {
      return this.score;
   }

   public final boolean hasWeight() {
      return (this.bitField0 & 268435456) == 268435456;
   }

   public final int getWeight() {
      return this.weight;
   }

   public final boolean hasVersion() {
      return (this.bitField0 & 536870912) == 536870912;
   }

   public final int getVersion() {
      return this.version;
   }

   public final boolean hasMimeType() {
      return (this.bitField0 & 1073741824) == 1073741824;
   }

   private ByteString getMimeTypeBytes() {
      Object ref = this.mimeType;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.mimeType = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasFlags() {
      // Because the mask is the sign bit, the masked value is either 0 or Integer.MIN_VALUE, and
      // the equality check still works for the negative constant.
      return (this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE;
   }

   public final int getFlags() {
      return this.flags;
   }

   public final boolean hasTag() {
      // Field 13 (tag 106) uses bit 2048, which sits between rank (1024) and label (4096) in
      // bitField0.
      return (this.bitField0 & 2048) == 2048;
   }

   public final boolean hasPath() {
      // The first presence check that reads bitField1 instead of bitField0.
      return (this.bitField1 & 1) == 1;
   }

   private ByteString getPathBytes() {
      Object ref = this.path;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.path = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public final boolean hasData() {
      return (this.bitField1 & 2) == 2;
   }

   public final ByteString getData() {
      // Returns the stored ByteString directly; with no data on the wire this is the
      // ByteString.EMPTY default, never null, once initFields has run.
      return this.data;
   }

   public final boolean hasChecksum() {
      return (this.bitField1 & 4) == 4;
   }

   public final ByteString getChecksum() {
      return this.checksum;
   }

   public final boolean hasIndex() {
      return (this.bitField1 & 8) == 8;
   }

   public final int getIndex() {
      return this.index;
   }

   public final boolean hasTotal() {
      return (this.bitField1 & 16) == 16;
   }

   public final int getTotal() {
      return this.total;
   }

   @Override
   public final boolean isInitialized() {
      // No field is required, so the first call records 1 and every call returns true.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final int getSerializedSize() {
      // Returns the cached size on every call after the first; the sum is computed from the fields
      // as they stand at that first call.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // Each block adds tag size plus value size only for a present field, in the same order
         // and with the same field numbers that writeTo uses.
         if ((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeInt64Size(1, this.startTime);
         }

         if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeInt64Size(2, this.endTime);
         }

         if ((this.bitField0 & 4) == 4) {
            // computeBytesSize counts tag, length prefix and payload; a title of "abc" costs 1 + 1
            // + 3 = 5 bytes. The helper call also converts the field to a ByteString as a side
            // effect.
            size += CodedOutputStream.computeBytesSize(3, this.getTitleBytes());
         }

         if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getSubtitleBytes());
         }

         if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, this.getDescriptionBytes());
         }

         if ((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, this.getAuthorBytes());
         }

         if ((this.bitField0 & 64) == 64) {
            size += CodedOutputStream.computeBytesSize(7, this.getUrlBytes());
         }

         if ((this.bitField0 & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(8, this.getImageUrlBytes());
         }

         if ((this.bitField0 & 256) == 256) {
            size += CodedOutputStream.computeBytesSize(9, this.getCategoryBytes());
         }

         if ((this.bitField0 & 512) == 512) {
            // int32 values are sent as varints, and a negative one is sign-extended to 64 bits:
            // priority = -1 costs 1 tag byte plus 10 value bytes, 11 in total.
            size += CodedOutputStream.computeInt32Size(10, this.priority);
         }

         if ((this.bitField0 & 1024) == 1024) {
            size += CodedOutputStream.computeInt32Size(11, this.rank);
         }

         if ((this.bitField0 & 2048) == 2048) {
            size += CodedOutputStream.computeBytesSize(13, this.getTagBytes());
         }

         if ((this.bitField0 & 4096) == 4096) {
            size += CodedOutputStream.computeBytesSize(14, this.getLabelBytes());
         }

         if ((this.bitField0 & 8192) == 8192) {
            size += CodedOutputStream.computeBytesSize(15, this.getNoteBytes());
         }

         if ((this.bitField0 & 16384) == 16384) {
            // From field 16 up, the tag itself takes two bytes, so a 3-byte code here costs 2 + 1
            // + 3 = 6.
            size += CodedOutputStream.computeBytesSize(16, this.getCodeBytes());
         }

         if ((this.bitField0 & 32768) == 32768) {
            size += CodedOutputStream.computeBytesSize(20, this.getTokenBytes());
         }

         if ((this.bitField0 & 65536) == 65536) {
            size += CodedOutputStream.computeBytesSize(21, this.getOwnerBytes());
         }

         if ((this.bitField0 & 131072) == 131072) {
            size += CodedOutputStream.computeBytesSize(22, this.getNameBytes());
         }

         if ((this.bitField0 & 262144) == 262144) {
            size += CodedOutputStream.computeInt32Size(23, this.width);
         }

         if ((this.bitField0 & 524288) == 524288) {
            size += CodedOutputStream.computeBytesSize(25, this.getSourceBytes());
         }

         if ((this.bitField0 & 1048576) == 1048576) {
            size += CodedOutputStream.computeInt32Size(26, this.height);
         }

         if ((this.bitField0 & 2097152) == 2097152) {
            size += CodedOutputStream.computeInt32Size(27, this.depth);
         }

         if ((this.bitField0 & 4194304) == 4194304) {
            size += CodedOutputStream.computeInt32Size(28, this.count);
         }

         if ((this.bitField0 & 8388608) == 8388608) {
            size += CodedOutputStream.computeInt32Size(29, this.size);
         }

         if ((this.bitField0 & 16777216) == 16777216) {
            size += CodedOutputStream.computeInt32Size(30, this.offset);
         }

         if ((this.bitField0 & 33554432) == 33554432) {
            size += CodedOutputStream.computeInt32Size(31, this.limit);
         }

         if ((this.bitField0 & 67108864) == 67108864) {
            size += CodedOutputStream.computeInt32Size(32, this.level);
         }

         if ((this.bitField0 & 134217728) == 134217728) {
            size += CodedOutputStream.computeInt32Size(33, this.score);
         }

         if ((this.bitField0 & 268435456) == 268435456) {
            size += CodedOutputStream.computeInt32Size(34, this.weight);
         }

         if ((this.bitField0 & 536870912) == 536870912) {
            size += CodedOutputStream.computeInt32Size(35, this.version);
         }

         if ((this.bitField0 & 1073741824) == 1073741824) {
            size += CodedOutputStream.computeBytesSize(36, this.getMimeTypeBytes());
         }

         if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            size += CodedOutputStream.computeInt32Size(37, this.flags);
         }

         if ((this.bitField1 & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(38, this.getPathBytes());
         }

         if ((this.bitField1 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(39, this.data);
         }

         if ((this.bitField1 & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(40, this.checksum);
         }

         if ((this.bitField1 & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(41, this.index);
         }

         if ((this.bitField1 & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(42, this.total);
         }

         // Stored so that writeTo and later callers can reuse the size without walking the fields
         // again.
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // The return value is discarded; the call only fills the size cache, and along the way it
      // converts present text fields to ByteStrings before they are written.
      this.getSerializedSize();
      if ((this.bitField0 & 1) == 1) {
         // Fields are written in ascending field-number order, skipping absent ones, so the output
         // holds exactly what getSerializedSize counted.
         output.writeInt64(1, this.startTime);
      }

      if ((this.bitField0 & 2) == 2) {
         output.writeInt64(2, this.endTime);
      }

      if ((this.bitField0 & 4) == 4) {
         output.writeBytes(3, this.getTitleBytes());
      }

      if ((this.bitField0 & 8) == 8) {
         output.writeBytes(4, this.getSubtitleBytes());
      }

      if ((this.bitField0 & 16) == 16) {
         output.writeBytes(5, this.getDescriptionBytes());
      }

      if ((this.bitField0 & 32) == 32) {
         output.writeBytes(6, this.getAuthorBytes());
      }

      if ((this.bitField0 & 64) == 64) {
         output.writeBytes(7, this.getUrlBytes());
      }

      if ((this.bitField0 & 128) == 128) {
         output.writeBytes(8, this.getImageUrlBytes());
      }

      if ((this.bitField0 & 256) == 256) {
         output.writeBytes(9, this.getCategoryBytes());
      }

      if ((this.bitField0 & 512) == 512) {
         output.writeInt32(10, this.priority);
      }

      if ((this.bitField0 & 1024) == 1024) {
         output.writeInt32(11, this.rank);
      }

      if ((this.bitField0 & 2048) == 2048) {
         output.writeBytes(13, this.getTagBytes());
      }

      if ((this.bitField0 & 4096) == 4096) {
         output.writeBytes(14, this.getLabelBytes());
      }

      if ((this.bitField0 & 8192) == 8192) {
         output.writeBytes(15, this.getNoteBytes());
      }

      if ((this.bitField0 & 16384) == 16384) {
         output.writeBytes(16, this.getCodeBytes());
      }

      if ((this.bitField0 & 32768) == 32768) {
         output.writeBytes(20, this.getTokenBytes());
      }

      if ((this.bitField0 & 65536) == 65536) {
         output.writeBytes(21, this.getOwnerBytes());
      }

      if ((this.bitField0 & 131072) == 131072) {
         output.writeBytes(22, this.getNameBytes());
      }

      if ((this.bitField0 & 262144) == 262144) {
         output.writeInt32(23, this.width);
      }

      if ((this.bitField0 & 524288) == 524288) {
         output.writeBytes(25, this.getSourceBytes());
      }

      if ((this.bitField0 & 1048576) == 1048576) {
         output.writeInt32(26, this.height);
      }

      if ((this.bitField0 & 2097152) == 2097152) {
         output.writeInt32(27, this.depth);
      }

      if ((this.bitField0 & 4194304) == 4194304) {
         output.writeInt32(28, this.count);
      }

      if ((this.bitField0 & 8388608) == 8388608) {
         output.writeInt32(29, this.size);
      }

      if ((this.bitField0 & 16777216) == 16777216) {
         output.writeInt32(30, this.offset);
      }

      if ((this.bitField0 & 33554432) == 33554432) {
         output.writeInt32(31, this.limit);
      }

      if ((this.bitField0 & 67108864) == 67108864) {
         output.writeInt32(32, this.level);
      }

      if ((this.bitField0 & 134217728) == 134217728) {
         output.writeInt32(33, this.score);
      }

      if ((this.bitField0 & 268435456) == 268435456) {
         output.writeInt32(34, this.weight);
      }

      if ((this.bitField0 & 536870912) == 536870912) {
         output.writeInt32(35, this.version);
      }

      if ((this.bitField0 & 1073741824) == 1073741824) {
         output.writeBytes(36, this.getMimeTypeBytes());
      }

      if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
         output.writeInt32(37, this.flags);
      }

      if ((this.bitField1 & 1) == 1) {
         output.writeBytes(38, this.getPathBytes());
      }

      if ((this.bitField1 & 2) == 2) {
         // data and checksum are already ByteStrings and are written as stored, with no conversion
         // helper.
         output.writeBytes(39, this.data);
      }

      if ((this.bitField1 & 4) == 4) {
         output.writeBytes(40, this.checksum);
      }

      if ((this.bitField1 & 8) == 8) {
         output.writeInt32(41, this.index);
      }

      if ((this.bitField1 & 16) == 16) {
         output.writeInt32(42, this.total);
      }

   }

   static {
      // The byte constructor skips initFields, so right after this line the default instance's
      // Object fields are still null.
      DEFAULT_INSTANCE = new ContentItem((byte) 0);
   }

   static {
      // This block must come after the one above, because DEFAULT_INSTANCE has to be assigned
      // before initFields can fill its defaults.
      DEFAULT_INSTANCE.initFields();
   }
}

package app.ui;

/**
 * Builder for ActionEvent. Each setter marks presence in bitField0_: 1 type, 2 query, 4 sortOrder,
 * 8 offset, 0x10 limit, 0x20 name, 0x40 title, 0x80 enabled, 0x100 pageSize.
 */
public final class QueryBuilder extends MessageBuilderBase implements QueryOrBuilder {
    QueryBuilder() {}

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

    static QueryBuilder create() {
        return new QueryBuilder();
    }

    /**
     * Goes through buildPartial so the copy gets the same values and presence bits without copying
     * each field by hand.
     */
    private QueryBuilder copy() {
        return new QueryBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public final ActionEvent build() {
        ActionEvent result = buildPartial();
        if (!result.isInitialized()) {
            throw new MessageNotInitializedException();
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
        result.type_ = type_;
        if ((from_bitField0 & 2) == 2) {
            to_bitField0 |= 2;
        }
        result.query_ = query_;
        if ((from_bitField0 & 4) == 4) {
            to_bitField0 |= 4;
        }
        result.sortOrder_ = sortOrder_;
        if ((from_bitField0 & 8) == 8) {
            to_bitField0 |= 8;
        }
        result.offset_ = offset;
        if ((from_bitField0 & 0x10) == 0x10) {
            to_bitField0 |= 0x10;
        }
        result.limit_ = limit;
        if ((from_bitField0 & 0x20) == 0x20) {
            to_bitField0 |= 0x20;
        }
        result.name_ = name;
        if ((from_bitField0 & 0x40) == 0x40) {
            to_bitField0 |= 0x40;
        }
        result.title_ = title;
        if ((from_bitField0 & 0x80) == 0x80) {
            to_bitField0 |= 0x80;
        }
        result.enabled_ = enabled;
        if ((from_bitField0 & 0x100) == 0x100) {
            to_bitField0 |= 0x100;
        }
        result.pageSize_ = pageSize;
        result.bitField0_ = to_bitField0;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final SerializableMessage buildMessage() {
        return build();
    }

    public final QueryBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x40;
        title = value;
        return this;
    }

    public final QueryBuilder setLimit(long value) {
        bitField0_ |= 0x10;
        limit = value;
        return this;
    }

    public final QueryBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x20;
        name = value;
        return this;
    }

    @Override
    public final MessageBuilderBase duplicate() {
        return copy();
    }

    public final QueryBuilder setPageSize(int value) {
        bitField0_ |= 0x100;
        pageSize = value;
        return this;
    }

    public final QueryBuilder setOffset(long value) {
        bitField0_ |= 8;
        offset = value;
        return this;
    }

    public final QueryBuilder setQuery(String value) {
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
    public final QueryBuilder mergeFrom(ActionEvent other) {
        if (other == ActionEvent.getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) {
            ContentItem otherType = other.getType();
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
        if (other.hasQuery()) {
            bitField0_ |= 2;
            query_ = other.query_;
        }
        if (other.hasSortOrder()) {
            setSortOrder(other.getSortOrder());
        }
        if (other.hasOffset()) {
            setOffset(other.getOffset());
        }
        if (other.hasLimit()) {
            setLimit(other.getLimit());
        }
        if (other.hasName()) {
            bitField0_ |= 0x20;
            name = other.name_;
        }
        if (other.hasTitle()) {
            bitField0_ |= 0x40;
            title = other.title_;
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        if (other.hasPageSize()) {
            setPageSize(other.getPageSize());
        }
        return this;
    }

    public final QueryBuilder setType(ContentItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        type_ = value;
        bitField0_ |= 1;
        return this;
    }

    public final QueryBuilder setSortOrder(EventType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        sortOrder_ = value;
        return this;
    }

    public final QueryBuilder setEnabled(boolean value) {
        bitField0_ |= 0x80;
        enabled = value;
        return this;
    }

    @Override
    public final AbstractMessageBuilder cloneBuilder() {
        return copy();
    }
}

package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.u183b;
import app.ui.u189;
import app.ui.u18a;
import app.ui.u37d1;
import app.ui.u3adc;
import app.ui.u4f2c;
import app.ui.u66d1;
import app.ui.u6825;

/**
 * Read and written in protobuf wire format. bitField tracks presence: 1 for config, 2 for enabled,
 * 4 for flag; the repeated item list has no presence bit.
 */
public final class SettingsMessage extends u6825 implements ListRequestOrBuilder {

    public static u183b PARSER = new ResponseParser();
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;
    /**
     * Declared before the static block so initFields runs on an instance that already exists.
     */
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage((byte) 0);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private SettingsMessage() {
        super((byte) 0);
    }

    // Used for the default instance
    private SettingsMessage(byte unused) {
    }

    SettingsMessage(char unused) {
        this();
    }

    private SettingsMessage(u66d1 input, u37d1 registry) {
        try {
            initFields();
            // Bit 4 here only marks that this parse created itemList; it is separate from
            // bitField, where 4 means flag.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (false == done) {
                    final int tag = input.鷭();
                    switch(tag) {
                        // Tag 0 marks the end of input.
                        case 0:
                            done = true;
                            break;
                        // A tag is field number << 3 | wire type: 10 is field 1 length-delimited,
                        // 16 is field 2 varint, 26 is field 3 length-delimited, 32 is field 4
                        // varint.
                        case 10:
                            {
                                MessageBuilder builder = null;
                                // A repeated config field merges into the earlier one, with later
                                // values winning per field.
                                if (1 == (bitField & 1)) {
                                    builder = config.toBuilder();
                                }
                                config = (ContentItem) input.鷭(ContentItem.PARSER, registry);
                                if (null != builder) {
                                    builder.mergeFrom(config);
                                    config = builder.build();
                                }
                                bitField |= 1;
                                break;
                            }
                        case 16:
                            {
                                bitField |= 2;
                                enabled = input.ȃ();
                                break;
                            }
                        case 26:
                            {
                                if (4 != (mutable_bitField0_ & 4)) {
                                    itemList = new ArrayList();
                                    mutable_bitField0_ |= 4;
                                }
                                itemList.add(input.鷭(ItemPlacement.PARSER, registry));
                                break;
                            }
                        case 32:
                            {
                                bitField |= 4;
                                flag = input.ȃ();
                                break;
                            }
                        // Any other tag is passed to the input; a false result ends parsing.
                        default:
                            if (!input.櫯(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (u4f2c e) {
                throw e.鷭(this);
            } catch (IOException e) {
                throw new u4f2c(e.getMessage()).鷭(this);
            } finally {
                // Runs even when parsing fails, so a partly read list is still wrapped read-only.
                if (4 == (mutable_bitField0_ & 4)) {
                    itemList = Collections.unmodifiableList(itemList);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    SettingsMessage(u66d1 input, u37d1 registry, byte unused) {
        this(input, registry);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListRequestBuilder newBuilder() {
        return ListRequestBuilder.newDefaultBuilder();
    }

    private void initFields() {
        config = ContentItem.getDefaultInstance();
        enabled = false;
        itemList = Collections.emptyList();
        flag = false;
    }

    boolean enabled;

    ContentItem config;

    boolean flag;

    List itemList;

    int bitField;

    @Override
    public final boolean ȃ() {
        // -1 means not yet checked; with no required fields, the answer is always true once
        // computed.
        byte isInitialized = memoizedIsInitialized;
        if (-1 != isInitialized) {
            return 1 == isInitialized;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int 櫯() {
        // Cached on first call; -1 means not yet computed.
        int size = memoizedSerializedSize;
        if (-1 != size) {
            return size;
        }
        size = 0;
        if (1 == (bitField & 1)) {
            size += u3adc.櫯(1, config);
        }
        if (2 == (bitField & 2)) {
            size += u3adc.鷭(2);
        }
        for (int i = 0; i < itemList.size(); i++) {
            {
                size += u3adc.櫯(3, (u189) itemList.get(i));
            }
        }
        if (4 == (bitField & 4)) {
            size += u3adc.鷭(4);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final u18a ˮ͈() {
        return ListRequestBuilder.newDefaultBuilder().mergeFrom(this);
    }

    @Override
    public final void 鷭(u3adc output) throws IOException {
        // Fills the size cache first, then handles fields in order 1 to 4, the order the parser
        // accepts.
        櫯();
        if (1 == (bitField & 1)) {
            output.鷭(1, config);
        }
        if (2 == (bitField & 2)) {
            output.鷭(2, enabled);
        }
        for (int i = 0; i < itemList.size(); i++) {
            output.鷭(3, (u189) itemList.get(i));
        }
        if (4 == (bitField & 4)) {
            output.鷭(4, flag);
        }
    }

    public final boolean getFlag() {
        return flag;
    }

    public final ContentItem getConfig() {
        return config;
    }

    /**
     * Presence bits let callers tell an unset boolean from an explicit false.
     */
    public final boolean hasEnabled() {
        return 2 == (bitField & 2);
    }

    public final boolean hasFlag() {
        return 4 == (bitField & 4);
    }

    public final boolean hasConfig() {
        return 1 == (bitField & 1);
    }

    public final boolean getEnabled() {
        return enabled;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

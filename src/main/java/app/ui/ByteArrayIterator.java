package app.ui;

import java.util.NoSuchElementException;

final class ByteArrayIterator implements ByteIterator {
    final ByteBuffer list;

    private int position;
    private final int limit;

    private ByteArrayIterator(ByteBuffer list) {
        this.list = list;
        this.position = 0;
        // The limit is fixed at construction, so hasNext does not see later growth of the buffer.
        this.limit = list.size();
    }

    ByteArrayIterator(ByteBuffer list, byte ignored) {
        this(list);
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }

    @Override
    public final byte nextByte() {
        try {
            // An index past the array surfaces as NoSuchElementException, as the Iterator contract
            // expects.
            return list.bytes[position++];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

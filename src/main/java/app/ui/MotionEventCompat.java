package app.ui;

import android.os.Build;
import android.view.MotionEvent;

/**
 * Helper for accessing features in {@link android.view.MotionEvent} introduced
 * after API level 4 in a backwards compatible fashion.
 */
public class MotionEventCompat {
    /**
     * Interface for the full API.
     */
    interface MotionImpl {
        /**
         * Indexes run from 0 to getPointerCount() minus one. Ids stay stable for a pointer across
         * the gesture.
         */
        int getPointerId(MotionEvent event, int pointerIndex);
        int getPointerCount(MotionEvent event);
		int findPointerIndex(MotionEvent event, int id);
        float getX(MotionEvent event, int pointerIndex);
        float getY(MotionEvent event, int pointerIndex);
    }

    /**
     * Interface implementation that doesn't use anything about v5 APIs.
     */
    static class BaseImpl implements MotionImpl {
        /**
         * Below level 5 only one pointer exists. Index 0 has id 0, and any other index gets -1
         * rather than an exception.
         */
        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            return pointerIndex == 0 ? 0 : -1;
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return 1;
        }

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            // Unlike getPointerId, an unknown id throws here.
            if (pointerId != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return 0;
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            // For a single-pointer event only index 0 is valid, and it reads the plain coordinate.
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return event.getX();
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return event.getY();
        }
    }

    /**
     * Interface implementation for devices with at least v5 APIs.
     */
    static class Api5Impl implements MotionImpl {
        /**
         * Forwards to MotionEventApi, so index and id rules are the platform's own.
         */
        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            return MotionEventApi.getPointerId(event, pointerIndex);
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return MotionEventApi.getPointerCount(event);
        }

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            return MotionEventApi.findPointerIndex(event, pointerId);
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            return MotionEventApi.getX(event, pointerIndex);
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            return MotionEventApi.getY(event, pointerIndex);
        }
    }

    /**
     * Chosen once when the class loads, from SDK_INT. Level 5 and up gets the multi-pointer calls.
     */
    static MotionImpl impl;
    static {
        if (Build.VERSION.SDK_INT >= 5) {
            impl = new Api5Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Return the action, not including any pointer index information, for
     * the specified event.
     * @param event The event whose {@link MotionEvent#getAction()} flags are read.
     * @return The action as used by {@link MotionEvent#getAction()}.
     */
    public static int getActionMasked(MotionEvent event) {
        // Strips the pointer index bits. For example, 0x0105 gives 5, ACTION_POINTER_DOWN.
        return event.getAction() & MotionEvent.ACTION_MASK;
    }

    /**
     * Return the index of the pointer associated with the action of the specified
     * event, as can be used with {@link MotionEvent#getX(int)},
     * {@link MotionEvent#getY(int)}, {@link MotionEvent#getPressure(int)},
     * and {@link MotionEvent#getSize(int)}.
     * @param event The event whose {@link MotionEvent#getAction()} flags are read.
     * @return The index associated with the action.
     */
    public static int getActionIndex(MotionEvent event) {
        // Keeps only the pointer index bits and shifts them down. For example, action 0x0105 gives
        // index 1.
        return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Returns the pointer identifier associated with a particular pointer
     * data index is this event.  The identifier tells you the actual pointer
     * number associated with the data, accounting for individual pointers
     * going up and down since the start of the current gesture.
     * @param pointerIndex Raw index of pointer to retrieve.  Value may be from
     * 0 (the first pointer that is down) to {@link #getPointerCount(MotionEvent)}-1.
     */
    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return impl.getPointerId(event, pointerIndex);
    }

    /**
     * Returns the index of the pointer with the given id.
     * 
     * @param pointerId
     *            id for which to return the index
     * @return index of the pointer associated with the id
     */
    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return impl.findPointerIndex(event, pointerId);
    }

    /**
     * Returns the X coordinate of this event for the given pointer
     * index.  Use {@link #getPointerId(MotionEvent, int)} to find the pointer
     * identifier for this index.
     * 
     * @param pointerIndex Raw index of pointer to retrieve.  Value may be from
     * 0 (the first pointer that is down) to {@link #getPointerCount(MotionEvent)}-1.
     * @return The X coordinate of the specified pointer.
     */
    public static float getX(MotionEvent event, int pointerIndex) {
        return impl.getX(event, pointerIndex);
    }

    /**
     * Returns the Y coordinate of this event for the given pointer
     * index.  Use {@link #getPointerId(MotionEvent, int)} to find the pointer
     * identifier for this index.
     * 
     * @param pointerIndex Raw index of pointer to retrieve.  Value may be from
     * 0 (the first pointer that is down) to {@link #getPointerCount(MotionEvent)}-1.
     * @return The Y coordinate of the specified pointer.
     */
    public static float getY(MotionEvent event, int pointerIndex) {
        return impl.getY(event, pointerIndex);
    }

    /**
     * Return the number of pointers in this event.
     * @return The number of pointers that will be in the event.
     */
    public static int getPointerCount(MotionEvent event) {
        return impl.getPointerCount(event);
    }
}

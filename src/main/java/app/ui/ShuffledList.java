/*
 * Holds its own list of the given elements; shuffledCopy returns a new instance in random order
 * and leaves the source's order unchanged.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShuffledList {
    final List items = new ArrayList();

    public ShuffledList(List list) {
        this.items.addAll(list);
    }

    static ShuffledList shuffledCopy(ShuffledList source) {
        ShuffledList copy = new ShuffledList(source.items);
        Collections.shuffle(copy.items);
        return copy;
    }
}

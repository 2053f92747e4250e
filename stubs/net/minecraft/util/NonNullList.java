// Stand-in for the game's NonNullList: a fixed-size list.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;

    private NonNullList(List<E> delegate) { this.delegate = delegate; }
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E fill) {
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        return new NonNullList<>((List<E>) Arrays.asList(values));
    }

    @Override public E get(int index) { return delegate.get(index); }
    /**
     * Null is stored here; the game's list rejects it.
     */
    @Override public E set(int index, E element) { return delegate.set(index, element); }
    @Override public int size() { return delegate.size(); }
}

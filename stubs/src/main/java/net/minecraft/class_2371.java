// Stand-in for Minecraft's DefaultedList (class_2371).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * set throws here, unlike the game's DefaultedList.
 */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> list = new ArrayList<>();

    @Override public E get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public boolean add(E e) { return list.add(e); }
}

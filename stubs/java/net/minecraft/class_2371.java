// Stand-in for the game (Minecraft): NonNullList, a fixed-size list with a default element.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;

    private class_2371(int size, E defaultElement) {
        elements = new Object[size];
        Arrays.fill(elements, defaultElement);
    }

    public static <E> class_2371<E> method_10213(int size, E defaultElement) {
        return new class_2371<>(size, defaultElement);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public E set(int index, E element) {
        E previous = get(index);
        // Accepts null, unlike the game, which rejects it.
        elements[index] = element;
        return previous;
    }

    @Override
    public int size() {
        return elements.length;
    }
}

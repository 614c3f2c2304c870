package com.kwai.network.core;

import java.util.ArrayList;

/** The list the RPN engine's newList makes: size empty (null) slots, which setItem fills and addItem extends. */
public class RpnList<E> extends ArrayList<E> {
    public RpnList(int size) {
        super(size);
        for (int i = 0; i < size; i++) {
            add(null);
        }
    }
}

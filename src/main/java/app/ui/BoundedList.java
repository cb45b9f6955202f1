package app.ui;

import java.util.LinkedList;

public class BoundedList<E> extends LinkedList<E> {
    private static final long serialVersionUID = 4143924470451118518L;
    public int maxSize;

    public BoundedList(int size) {
        this.maxSize = size;
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 364:
                E e = (E) args[0];
                synchronized (this) {
                    if (size() >= this.maxSize) {
                        removeFirst();
                    }
                    return Boolean.valueOf(super.add(e));
                }
        }
        return null;
    }

    @Override // java.util.LinkedList, java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection, j$.util.Collection
    public boolean add(E e) {
        return ((Boolean) dispatch(79740, e)).booleanValue();
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }
}

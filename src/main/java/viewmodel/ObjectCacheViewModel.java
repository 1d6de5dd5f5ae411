package viewmodel;

import helpers.CapacityHolder;

import androidx.lifecycle.ViewModel;

import collection.IntSparseArray;

public class ObjectCacheViewModel extends ViewModel {
    public static final CapacityHolder EMPTY_CAPACITY = new CapacityHolder(28);
    public final IntSparseArray cache;

    public ObjectCacheViewModel() {
        IntSparseArray array = new IntSparseArray();
        // Smallest power-of-two allocation (less 12 bytes of overhead) holding at least 40 bytes
        int shift = 4;
        int bytes;
        while (true) {
            bytes = 40;
            if (shift >= 32) {
                break;
            }
            bytes = (1 << shift) - 12;
            if (40 <= bytes) {
                break;
            }
            shift++;
        }
        // 52 / 4 gives 13 slots for both keys and values.
        int capacity = bytes / 4;
        array.keys = new int[capacity];
        array.values = new Object[capacity];
        cache = array;
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        IntSparseArray cache = this.cache;
        int size = cache.size;
        if (size > 0) {
            cache.values[0].getClass();
            throw new ClassCastException();
        }
        Object[] values = cache.values;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        cache.size = 0;
    }
}

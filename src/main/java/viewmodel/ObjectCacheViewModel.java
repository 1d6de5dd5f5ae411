/*
 * ViewModel that owns a SparseArrayCompat cache, which is emptied when the ViewModel is cleared.
 * The cache's starting capacity comes from a small size calculation in the constructor.
 */
package viewmodel;

import holder.CapacityHolder;

import androidx.lifecycle.ViewModel;

import androidx.collection.SparseArrayCompat;

public class ObjectCacheViewModel extends ViewModel {
    public static final CapacityHolder EMPTY_CAPACITY = new CapacityHolder(28);
    public final SparseArrayCompat cache;

    public ObjectCacheViewModel() {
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
        // Shift 4 gives 4 bytes, shift 5 gives 20, and shift 6 gives 52, which is at least 40, so
        // the capacity is 52 / 4 = 13. If the shift ever reached 32, the size would fall back to
        // 40 bytes.
        int capacity = bytes / 4;
        SparseArrayCompat array = new SparseArrayCompat(capacity);
        cache = array;
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        SparseArrayCompat cache = this.cache;
        cache.clear();
    }
}

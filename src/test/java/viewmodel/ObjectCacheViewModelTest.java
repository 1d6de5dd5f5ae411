/*
 * Checks that a new ObjectCacheViewModel's cache starts with 13-slot key and value arrays, and
 * that clearing a ViewModelStore holding the model empties a filled cache, after which
 * SharedPool.pool reports a capacity of 8.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;

import pool.SharedPool;

public class ObjectCacheViewModelTest {
    @Test
    public void startsWithThirteenSlotsAndClearsAFilledCacheThroughItsStore() throws Exception {
        ObjectCacheViewModel viewModel = new ObjectCacheViewModel();
        // keys and values are public in the class file but hidden from javac.
        assertEquals(13, ((int[]) SparseArrayCompat.class.getField("keys").get(viewModel.cache)).length);
        assertEquals(13, ((Object[]) SparseArrayCompat.class.getField("values").get(viewModel.cache)).length);

        viewModel.cache.put(3, "three");
        viewModel.cache.put(7, "seven");
        ViewModelStore store = new ViewModelStore();
        store.put("cache", viewModel);
        // Clearing the store clears each model it holds, so the two entries put above should be
        // gone afterwards.
        store.clear();
        assertEquals(0, viewModel.cache.size());
        assertEquals(8, SharedPool.pool.capacity);
    }
}

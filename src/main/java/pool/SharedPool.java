/*
 * Exposes one static CapacityHolder, constructed with 8, for shared use.
 */
package pool;

import holder.CapacityHolder;

public abstract class SharedPool {
    public static final CapacityHolder pool = new CapacityHolder(8);
}

package holder;

/**
 * Holds a capacity fixed when it is made: how many items its owner keeps at most.
 */
public final class CapacityHolder {
    /** The capacity it was made with. */
    public final int capacity;

    public CapacityHolder(int capacity) {
        this.capacity = capacity;
    }
}

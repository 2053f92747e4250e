// Stand-in for the game's EntityDataManager.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

public class EntityDataManager {
    private final Map<DataParameter<?>, Object> entries = new HashMap<>();

    /**
     * A duplicate key overwrites here; the game throws instead.
     */
    public <T> void register(DataParameter<T> key, T value) { entries.put(key, value); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataParameter<T> key) { return (T) entries.get(key); }
    public <T> void set(DataParameter<T> key, T value) { entries.put(key, value); }
}

// Stand-in for the game's named tag map, with the value kinds the mod saves.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public int m_128451_(String key) {
        // A value saved as another number kind gives 0 here, where the game converts any numeric
        // tag.
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Boolean value && value;
    }

    public double m_128459_(String key) {
        return tags.get(key) instanceof Double value ? value : 0.0D;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }
}

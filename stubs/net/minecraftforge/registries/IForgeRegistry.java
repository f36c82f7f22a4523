// Stand-in for a Forge registry (an interface there): entries by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    IForgeRegistry() {
    }

    void register(ResourceLocation id, V value) {
        entries.put(id, value);
    }

    public Set<ResourceLocation> getKeys() {
        return entries.keySet();
    }
}

// Stand-in for Minecraft (host).
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) { values.put(key, value); }

    /**
     * Only types 10 and 8 are checked in this stub, so any other type gives false, unlike the
     * game, which checks every tag type.
     */
    public boolean m_128425_(String key, int type) {
        return type == 10 ? values.get(key) instanceof CompoundTag : type == 8 && values.get(key) instanceof String;
    }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public Set<String> m_128431_() { return values.keySet(); }

    public String m_128461_(String key) { return values.get(key) instanceof String text ? text : ""; }
}

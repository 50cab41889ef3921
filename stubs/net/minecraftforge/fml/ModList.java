// Stand-in for Forge (host).
package net.minecraftforge.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /**
     * Forge has no such method; here the set starts empty until this fills it.
     */
    public void load(String... modIds) { loaded.addAll(List.of(modIds)); }
}

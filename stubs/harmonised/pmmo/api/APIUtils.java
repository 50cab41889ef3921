// Stand-in for PMMO (optional mod).
package harmonised.pmmo.api;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public final class APIUtils {
    /**
     * One static map for the run, unlike PMMO, which keeps levels in world saved data.
     */
    private static final Map<UUID, Map<String, Long>> LEVELS = new HashMap<>();

    public static long getLevel(String skill, Player player) {
        return LEVELS.getOrDefault(player.m_20148_(), Map.of()).getOrDefault(skill, 0L);
    }

    public static void setLevel(String skill, Player player, long level) {
        LEVELS.computeIfAbsent(player.m_20148_(), id -> new HashMap<>()).put(skill, level);
    }
}

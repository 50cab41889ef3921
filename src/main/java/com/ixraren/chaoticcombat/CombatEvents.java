/*
 * Server-side handlers that run the combat tag. A PvP hit tags both players in the shared
 * CombatState and picks a music track. Each player tick counts the tag down and shows the
 * remaining seconds, and a scan every 10 server ticks plays terror-radius music near stronger
 * players. Tagged players are blocked from listed teleport commands. The music map sends a packet
 * only when a player's track changes, dangerWarned limits the danger line to once per approach,
 * and login, death, logout and server start or stop clear this state.
 */
package com.ixraren.chaoticcombat;

import com.ixraren.chaoticcombat.compat.OptionalCompat;
import com.ixraren.chaoticcombat.network.CombatNetwork;
import com.ixraren.chaoticcombat.network.MusicTrack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class CombatEvents {
    /**
     * This is the same instance CombatStatus exposes, so its public isTagged sees the tags set
     * here.
     */
    private final CombatState combat = CombatStatus.STATE;
    /**
     * Holds the last track sent to each player; a missing key means NONE.
     */
    private final Map<UUID, MusicTrack> music = new HashMap<>();
    private final Set<UUID> dangerWarned = new HashSet<>();
    /**
     * Set during shutdown so threat scans stop and tagged players logging out skip the drop
     * sequence.
     */
    private boolean stopping;
    private int threatScanTicks;

    /**
     * LOWEST priority means the amount is read after other listeners have changed it, so a hit
     * reduced to zero or below tags nobody.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void damage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)
                || !(event.getSource().m_7639_() instanceof ServerPlayer attacker)
                || victim == attacker || victim instanceof FakePlayer || attacker instanceof FakePlayer
                || victim.m_5833_() || attacker.m_5833_() || event.getAmount() <= 0f) return;

        // Both players get the same track: FIGHT_2 when either strength is more than twice the
        // other (50 against 120 gives FIGHT_2), otherwise FIGHT_1.
        var track = CombatRules.intenseMusic(StrengthCalculator.strength(victim), StrengthCalculator.strength(attacker))
                ? MusicTrack.FIGHT_2
                : MusicTrack.FIGHT_1;
        tag(victim, track);
        tag(attacker, track);
    }

    private void tag(ServerPlayer player, MusicTrack track) {
        // Read before tag() resets the timer, so the cue plays only when a fresh combat starts,
        // not on every hit.
        boolean firstHit = !combat.isTagged(player.m_20148_());
        combat.tag(player.m_20148_());
        // Dropping the warning lets the danger message show again after this combat ends.
        dangerWarned.remove(player.m_20148_());
        setMusic(player, track);
        if (firstHit) cue(player, SoundEvents.f_12516_);
    }

    @SubscribeEvent
    public void playerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each tick is counted once.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        if (player instanceof FakePlayer) return;
        var id = player.m_20148_();
        // A player failing m_6084_ gets the tag and music cleared instead of counted down.
        if (!player.m_6084_()) {
            cleanup(player);
        } else if (combat.tick(id)) {
            setMusic(player, MusicTrack.NONE);
            player.m_5661_(message("ended").m_130940_(ChatFormatting.GREEN), true);
            cue(player, SoundEvents.f_12347_);
        } else if (combat.isTagged(id)) {
            // secondsRemaining rounds up, so 599 ticks show 30 and 1 tick shows 1.
            player.m_5661_(message("tagged", CombatRules.secondsRemaining(combat.remaining(id)))
                    .m_130940_(ChatFormatting.RED), true);
        }
    }

    @SubscribeEvent
    public void serverTick(TickEvent.ServerTickEvent event) {
        // The counter is incremented before the check, so the scan runs on every 10th call and
        // then restarts from 0.
        if (event.phase != TickEvent.Phase.END || stopping || ++this.threatScanTicks < 10) return;
        this.threatScanTicks = 0;
        var server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        // Strengths are computed once per scan, and only for players passing the filter; a player
        // left out has no entry, so it can neither be threatened nor count as a threat.
        var players = server.m_6846_().m_11314_().stream()
                .filter(player -> !(player instanceof FakePlayer) && player.m_6084_() && !player.m_5833_())
                .toList();
        var strengths = new HashMap<UUID, Double>();
        for (var player : players) strengths.put(player.m_20148_(), StrengthCalculator.strength(player));
        // This loop goes over every player, not just the filtered list, so excluded players still
        // get terror music switched off.
        for (var player : server.m_6846_().m_11314_()) {
            // Tagged players are skipped so the scan never replaces their fight music.
            if (combat.isTagged(player.m_20148_())) continue;
            // A player is threatened when another eligible player with the same m_9236_ is within
            // squared distance 100 and more than 1.5 times stronger; 40 against 61 counts, 40
            // against 60 does not.
            boolean threat = strengths.containsKey(player.m_20148_()) && players.stream().anyMatch(other ->
                    other != player && other.m_9236_() == player.m_9236_() && CombatRules.isThreat(
                            strengths.get(player.m_20148_()), strengths.get(other.m_20148_()), player.m_20280_(other)));
            if (threat) {
                setMusic(player, MusicTrack.TERROR_RADIUS);
                // Set.add returns false for a player already warned, so the message is sent once
                // until the threat lifts or combat starts.
                if (this.dangerWarned.add(player.m_20148_())) {
                    player.m_213846_(message("danger", player.m_36316_().getName()).m_130940_(ChatFormatting.ITALIC));
                }
            } else {
                setMusic(player, MusicTrack.NONE);
                this.dangerWarned.remove(player.m_20148_());
            }
        }
    }

    @SubscribeEvent
    public void command(CommandEvent event) {
        // Each child of the parsed context holds the nodes of a redirected command. Walking the
        // chain catches a blocked root that sits behind another command, not just the outermost
        // one.
        var parsedContext = event.getParseResults().getContext();
        // Only tagged players are checked; commands from any other source pass unchanged.
        if (!(parsedContext.getSource().m_81373_() instanceof ServerPlayer player) || !combat.isTagged(player.m_20148_())) return;
        for (var context = parsedContext; context != null; context = context.getChild()) {
            if (!context.getNodes().isEmpty()
                    && CombatRules.isBlockedCommand(context.getNodes().get(0).getNode().getName(), CombatConfig.BLOCKED_COMMANDS.get())) {
                event.setCanceled(true);
                blocked(player);
                return;
            }
        }
    }

    /**
     * These catch vanilla tp and spreadplayers moving a tagged player even when someone else ran
     * the command.
     */
    @SubscribeEvent public void teleportCommand(EntityTeleportEvent.TeleportCommand event) { blockCommandTarget(event); }
    @SubscribeEvent public void spreadPlayersCommand(EntityTeleportEvent.SpreadPlayersCommand event) { blockCommandTarget(event); }

    private void blockCommandTarget(EntityTeleportEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && combat.isTagged(player.m_20148_())) {
            event.setCanceled(true);
            blocked(player);
        }
    }

    private static void blocked(ServerPlayer player) { player.m_5661_(CombatStatus.blockedMessage(), false); }

    @SubscribeEvent
    public void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player instanceof FakePlayer) return;
        // Only a tagged player who leaves while the server is not stopping and passes m_6084_ goes
        // through the drop sequence below. Cleanup still runs for every player that is not a
        // FakePlayer.
        if (!stopping && player.m_6084_() && combat.isTagged(player.m_20148_())) {
            player.m_6915_();
            player.m_150109_().m_36071_();
            OptionalCompat.dropCurios(player);
            player.m_150109_().m_6211_();
            player.m_21153_(0f);
        }
        cleanup(player);
    }

    /**
     * LOWEST priority runs after the other listeners; without receiveCanceled, this handler is
     * skipped if one of them cancels the death.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void death(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim) || victim instanceof FakePlayer) return;
        // Read before cleanup clears it; the attacker is rewarded only when the victim died while
        // tagged.
        boolean wasInCombat = combat.isTagged(victim.m_20148_());
        cleanup(victim);
        if (wasInCombat && event.getSource().m_7639_() instanceof ServerPlayer attacker && attacker != victim
                && !(attacker instanceof FakePlayer)) {
            // The attacker's whole tag and music end too, even if they were also fighting someone
            // else.
            cleanup(attacker);
            attacker.m_5661_(message("victory").m_130940_(ChatFormatting.GREEN), true);
            cue(attacker, SoundEvents.f_11871_);
        }
    }

    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Clears anything left from an earlier session and tells the client to stop any track it
        // may still be playing.
        combat.clear(player.m_20148_());
        music.remove(player.m_20148_());
        dangerWarned.remove(player.m_20148_());
        CombatNetwork.send(player, MusicTrack.NONE);
    }

    @SubscribeEvent
    public void serverStarted(ServerStartedEvent event) {
        stopping = false;
        reset();
    }

    @SubscribeEvent
    public void serverStopping(ServerStoppingEvent event) {
        // Set first so logouts that follow during shutdown skip the drop sequence.
        stopping = true;
        for (var player : event.getServer().m_6846_().m_11314_()) setMusic(player, MusicTrack.NONE);
        reset();
    }

    private void reset() {
        combat.clearAll();
        music.clear();
        dangerWarned.clear();
        threatScanTicks = 0;
    }

    private void cleanup(ServerPlayer player) {
        combat.clear(player.m_20148_());
        dangerWarned.remove(player.m_20148_());
        setMusic(player, MusicTrack.NONE);
    }

    /**
     * Sends a packet only on a change, so the repeated calls from each scan cost nothing when the
     * track stays the same. NONE is kept as an absent key.
     */
    private void setMusic(ServerPlayer player, MusicTrack next) {
        var previous = music.getOrDefault(player.m_20148_(), MusicTrack.NONE);
        if (previous == next) return;
        if (next == MusicTrack.NONE) music.remove(player.m_20148_());
        else music.put(player.m_20148_(), next);
        CombatNetwork.send(player, next);
    }

    private static MutableComponent message(String key, Object... arguments) {
        // Builds keys such as message.chaotic_combat.ended.
        return Component.m_237110_("message." + ChaoticCombat.MOD_ID + "." + key, arguments);
    }

    private static void cue(ServerPlayer player, SoundEvent sound) {
        player.m_6330_(sound, SoundSource.AMBIENT, 1f, 1f);
    }
}

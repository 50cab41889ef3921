/*
 * Drives the mod through Host actions and direct event posts, one test per behaviour, and checks
 * what players receive: music packets, sounds, action bar text, chat and drops. Each test starts a
 * fresh host, which stops the one before, so tags and players do not carry over. Joins get random
 * UUIDs, so state kept by UUID starts empty, while config values are static and are loaded back to
 * their default by the test that changes them.
 */
package com.ixraren.chaoticcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixraren.chaoticcombat.example.Host;
import com.ixraren.chaoticcombat.mixin.FtbTeleportPosMixin;
import com.mojang.authlib.GameProfile;

import dev.ftb.mods.ftbessentials.util.TeleportPos;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** One test per behaviour, through the mod as the example host loads it. */
class ChaoticCombatTest {
    /**
     * The blocked message as its toString renders, with the colour in brackets.
     */
    private static final String BLOCKED = "[RED] You cannot teleport while in combat.";
    private Host host;

    @BeforeEach
    void startServer() { host = Host.start(); }

    private ServerPlayer player(String name) { return host.player(name); }

    /** The track of the last music packet the player was sent. */
    private static String track(ServerPlayer player) { return player.packets.get(player.packets.size() - 1).toString().replaceAll(".*=|]", ""); }

    private static List<String> texts(List<?> values) { return values.stream().map(Object::toString).toList(); }

    private static List<String> clientPlaying() { return texts(Minecraft.m_91087_().m_91106_().playing); }

    private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }

    @Test
    void loadingRegistersSoundsAndConfigs() {
        for (String sound : List.of("fight1", "fight2", "terror_radius")) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(ChaoticCombat.MOD_ID, sound)));
        }
        assertSame(CombatConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
        assertSame(CombatClientConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
    }

    @Test
    void aHitTagsBothWithOneTrackAndTheCueOnlyOnTheFirstHit() {
        host.run("join Alice", "join Bob", "hit Alice Bob 2", "hit Bob Alice 2");
        for (var player : List.of(player("Alice"), player("Bob"))) {
            assertTrue(CombatStatus.isTagged(player));
            assertEquals(List.of("MusicPacket[track=NONE]", "MusicPacket[track=FIGHT_1]"), texts(player.packets));
            assertEquals(List.of(SoundEvents.f_12516_), player.sounds);
        }
        host.run("join Carol", "join Dave", "stats Dave 10 10 40", "hit Carol Dave 1");
        assertEquals("FIGHT_2", track(player("Carol")));
        assertEquals("FIGHT_2", track(player("Dave")));
    }

    @Test
    void selfHitsFakePlayersSpectatorsAndHarmlessHitsTagNobody() {
        host.run("join Alice", "join Bob", "hit Alice Alice 2", "hit Alice Bob 0");
        var bot = new FakePlayer(new Level(), new GameProfile(UUID.randomUUID(), "Bot"));
        post(new LivingDamageEvent(player("Alice"), new DamageSource(bot), 2f));
        player("Bob").spectator = true;
        host.run("hit Alice Bob 2");
        assertFalse(CombatStatus.isTagged(player("Alice")) || CombatStatus.isTagged(player("Bob")));
    }

    @Test
    void theCountdownRestartsOnAHitShowsSecondsLeftThenEndsWithMessageCueAndSilence() {
        host.run("join Alice", "join Bob", "hit Alice Bob 2", "tick 300", "hit Alice Bob 2", "tick");
        var bob = player("Bob");
        assertEquals("[RED] In combat: 30 s", bob.actionBar.toString());
        host.run("tick 598");
        assertEquals("[RED] In combat: 1 s", bob.actionBar.toString());
        host.run("tick");
        assertEquals("[GREEN] You are no longer in combat.", bob.actionBar.toString());
        assertEquals(List.of(SoundEvents.f_12516_, SoundEvents.f_12347_), bob.sounds);
        assertEquals("NONE", track(bob));
        host.run("tick");
        assertEquals(2, bob.sounds.size());
    }

    @Test
    void aTaggedPlayersTeleportCommandsAreCanceledWithTheBlockedMessage() {
        host.run("join Alice", "join Bob");
        assertFalse(post(Host.command(player("Alice"), "tp Bob")));
        host.run("hit Bob Alice 1");
        for (String line : List.of("tp Bob", "minecraft:tp Bob", "execute as @s run home")) {
            assertTrue(post(Host.command(player("Alice"), line)), line);
        }
        assertFalse(post(Host.command(player("Alice"), "say hi")));
        assertEquals(List.of(BLOCKED, BLOCKED, BLOCKED), texts(player("Alice").chat));
    }

    @Test
    void vanillaTeleportsOfATaggedTargetAreCanceled() {
        host.run("join Alice", "join Bob", "join Carol", "hit Alice Bob 1");
        assertTrue(post(new EntityTeleportEvent.TeleportCommand(player("Bob"))));
        assertTrue(post(new EntityTeleportEvent.SpreadPlayersCommand(player("Bob"))));
        assertFalse(post(new EntityTeleportEvent.TeleportCommand(player("Carol"))));
    }

    @Test
    void leavingWhileTaggedDropsInventoryAndCuriosAndKills() {
        host.run("join Alice", "join Bob", "join Carol", "give Bob mainhand tier=2", "give Bob head defence=2 toughness=0",
                "give Bob ring", "give Carol mainhand tier=2", "hit Alice Bob 1");
        var bob = player("Bob");
        var carol = player("Carol");
        bob.containerOpen = carol.containerOpen = true;
        host.run("leave Bob", "leave Carol");
        assertEquals(List.of("TieredItem", "ArmorItem", "Item"), texts(bob.dropped));
        assertFalse(bob.containerOpen || bob.m_6084_());
        assertTrue(carol.containerOpen && carol.m_6084_() && carol.dropped.isEmpty());
    }

    @Test
    void killingATaggedVictimUntagsTheKillerWithVictory() {
        host.run("join Alice", "join Bob", "join Carol", "hit Alice Bob 1", "kill Carol Alice", "kill Bob Alice");
        var alice = player("Alice");
        assertFalse(CombatStatus.isTagged(alice) || CombatStatus.isTagged(player("Bob")));
        assertEquals("[GREEN] Victory! You are out of combat.", alice.actionBar.toString());
        assertEquals(List.of(SoundEvents.f_12516_, SoundEvents.f_11871_), alice.sounds);
        assertEquals("NONE", track(player("Bob")));
    }

    @Test
    void aMuchStrongerPlayerNearbyBringsTerrorAndOneWarning() {
        host.run("join Alice", "join Bob", "stats Bob 20 20 40", "move Bob 10 0 0", "tick 40");
        var alice = player("Alice");
        assertEquals("TERROR_RADIUS", track(alice));
        assertEquals(List.of("[ITALIC] Alice, you sense someone far stronger nearby."), texts(alice.chat));
        assertEquals("NONE", track(player("Bob")));
        player("Bob").level = new Level();
        host.run("tick 10");
        assertEquals("NONE", track(alice));
        player("Bob").level = alice.level;
        host.run("join Carol", "hit Carol Alice 1", "tick 10");
        assertEquals("FIGHT_1", track(alice));
    }

    @Test
    void theClientLoopsTheFightTrackBlocksOtherMusicAndStopsWhenCombatEnds() {
        int vanillaStops = Minecraft.m_91087_().m_91397_().stops;
        host.run("join Alice", "join Bob", "hit Bob Alice 1", "tick");
        assertEquals(List.of("chaotic_combat:fight1 on MUSIC, looping"), clientPlaying());
        assertEquals(vanillaStops + 1, Minecraft.m_91087_().m_91397_().stops);
        Minecraft.m_91087_().m_91106_().m_120367_(new AbstractSoundInstance(SoundEvents.f_12516_, SoundSource.MUSIC, SoundInstance.m_235150_()) {
        });
        assertEquals(1, clientPlaying().size());
        host.run("tick 600");
        assertEquals(List.of(), clientPlaying());
    }

    @Test
    void theClientPlaysTerrorOnRecordsHonoursTheTogglesAndGoesSilentOnLogout() {
        host.run("join Alice", "join Bob", "stats Bob 20 20 40", "tick 10");
        assertEquals(List.of("chaotic_combat:terror_radius on RECORDS, looping"), clientPlaying());
        host.run("client terrorRadiusAudioEnabled false", "tick");
        assertEquals(List.of(), clientPlaying());
        host.run("client combatMusicEnabled false", "hit Bob Alice 1", "tick 30");
        assertEquals(List.of(), clientPlaying());
        host.run("client combatMusicEnabled true", "client terrorRadiusAudioEnabled true", "tick");
        assertEquals(1, clientPlaying().size());
        host.run("leave Alice");
        assertEquals(List.of(), clientPlaying());
    }

    @Test
    void strengthAddsEveryContributionAsItsCommentStates() {
        host.run("join Alice");
        var alice = player("Alice");
        assertEquals(23.0, StrengthCalculator.strength(alice));
        var steps = Map.of("stats Alice 2 4 30", 25.0,
                "give Alice mainhand tier=3 enchantments=2", 75.0,
                "give Alice chest defence=6 toughness=2", 50.0,
                "give Alice offhand affixes=2 rarity=Rare", 85.0,
                "give Alice feet affixes=1 rarity=mythic", 25.0,
                "give Alice ring tier=1", 10.0,
                "skill Alice combat 10", 50.0,
                "skill Alice endurance 4", 12.0,
                "give Alice inventory spell=3:rare", 27.0);
        for (var step : steps.entrySet()) {
            double before = StrengthCalculator.strength(alice);
            host.run(step.getKey());
            assertEquals(step.getValue(), StrengthCalculator.strength(alice) - before, step.getKey());
        }
    }

    @Test
    void statusFtbTeleportsAndTheMixinFollowTheTag() throws ReflectiveOperationException {
        host.run("join Alice", "join Bob");
        var alice = player("Alice");
        assertTrue(new TeleportPos(0, 64, 0).teleport(alice).isSuccess());
        assertNull(blockEscape(alice).getReturnValue());
        host.run("hit Bob Alice 1");
        assertTrue(CombatStatus.isTagged(alice));
        for (var result : List.of(new TeleportPos(0, 64, 0).teleport(alice), blockEscape(alice).getReturnValue())) {
            assertFalse(result.isSuccess());
            assertEquals(BLOCKED, result.message().toString());
        }
    }

    /** Calls the mixin's handler as Mixin would at the head of TeleportPos.teleport. */
    private static CallbackInfoReturnable<TeleportPos.TeleportResult> blockEscape(ServerPlayer player) throws ReflectiveOperationException {
        var callback = new CallbackInfoReturnable<TeleportPos.TeleportResult>("teleport", true);
        var handler = FtbTeleportPosMixin.class.getDeclaredMethod("chaoticCombat$blockEscape", ServerPlayer.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        handler.invoke(new FtbTeleportPosMixin() {
        }, player, callback);
        return callback;
    }

    @Test
    void aWaystoneTeleportCarryingATaggedRiderIsCanceled() {
        host.run("join Alice", "join Bob", "join Carol", "join Dave", "hit Carol Bob 1", "waystone Alice Bob", "waystone Dave");
        assertEquals(0.0, player("Alice").x);
        assertEquals(List.of(BLOCKED), texts(player("Bob").chat));
        assertTrue(player("Alice").chat.isEmpty() && player("Carol").chat.isEmpty());
        assertEquals(100.0, player("Dave").x);
    }

    @Test
    void stoppingTheServerSilencesEveryoneAndClearsTags() {
        host.run("join Alice", "join Bob", "hit Alice Bob 1", "stop");
        for (var player : List.of(player("Alice"), player("Bob"))) {
            assertEquals("NONE", track(player));
            assertFalse(CombatStatus.isTagged(player));
        }
    }

    @Test
    void theBlockedListTakesOnlyPlainRootsAndDecidesWhatIsBlocked() {
        for (String entry : List.of("Home", "foo:home", "a b")) {
            CombatConfig.SPEC.load("blockedTeleportCommands", List.of(entry));
            assertEquals(CombatConfig.DEFAULT_BLOCKED_COMMANDS, CombatConfig.BLOCKED_COMMANDS.get(), entry);
        }
        CombatConfig.SPEC.load("blockedTeleportCommands", List.of("home"));
        host.run("join Alice", "join Bob", "hit Bob Alice 1");
        assertFalse(post(Host.command(player("Alice"), "tp Bob")));
        assertTrue(post(Host.command(player("Alice"), "home")));
        CombatConfig.SPEC.load("blockedTeleportCommands", CombatConfig.DEFAULT_BLOCKED_COMMANDS);
    }
}

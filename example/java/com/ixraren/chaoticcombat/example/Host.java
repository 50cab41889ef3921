/*
 * Reads actions one per line from standard input and turns each into the event or call the game
 * would make, on the Forge event bus the mod listens to. start() loads the mod a single time per
 * JVM and makes a fresh Host the running one, stopping any earlier host first. main keeps reading
 * only while that host is still running, so a stop line ends the loop. run splits each line into
 * words, and act dispatches on the first word. Players are kept by name and in the server's player
 * list, and the first to join is also the local client player.
 */
package com.ixraren.chaoticcombat.example;

import com.ixraren.chaoticcombat.ChaoticCombat;
import com.ixraren.chaoticcombat.CombatClientConfig;
import com.ixraren.chaoticcombat.client.CombatMusic;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.tree.CommandNode;

import dev.ftb.mods.ftbessentials.util.TeleportPos;

import harmonised.pmmo.api.APIUtils;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.blay09.mods.balm.api.Balm;
import net.blay09.mods.waystones.api.WaystoneTeleportEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Plays the host's part: loads the mod as Forge would, starts a server, then posts what the game
 * would post for one action a line. The stand-ins print what players see and hear.
 */
public final class Host {
    /**
     * Static so the mod's registration and setup events are posted once per JVM, even when every
     * test starts a new host.
     */
    private static boolean loaded;
    /**
     * The host whose server is live; stop clears it, and main's loop checks it so input after a
     * stop line is not read.
     */
    private static Host running;
    private final MinecraftServer server = new MinecraftServer();
    private final Level overworld = new Level();
    /**
     * Keyed by the names typed in actions; a repeated join with the same name replaces the earlier
     * entry here.
     */
    private final Map<String, ServerPlayer> players = new HashMap<>();

    private Host() {
    }

    /**
     * Echoes each line before running it so the output reads as a transcript; the closing stop
     * does nothing if a stop line already cleared running, because stop returns unless this host
     * is running.
     */
    public static void main(String[] args) throws IOException {
        var host = start();
        var input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; running == host && (line = input.readLine()) != null; ) {
            System.out.println("> " + line);
            host.run(line);
        }
        host.run("stop");
    }

    /** Loads the mod once, as Forge does, then starts a new server; one still running stops first. */
    public static Host start() {
        if (!loaded) {
            loaded = true;
            // Lists the mod and the five optional mods as present before the mod is constructed.
            ModList.get().load(ChaoticCombat.MOD_ID, "curios", "pmmo", "irons_spellbooks", "ftbessentials", "waystones");
            new ChaoticCombat();
            var modBus = FMLJavaModLoadingContext.get().getModEventBus();
            // Registration is posted before common setup, the order Forge's lifecycle uses.
            modBus.post(new RegisterEvent());
            modBus.post(new FMLCommonSetupEvent());
            // Its @Mod.EventBusSubscriber is for the client, which runs here.
            MinecraftForge.EVENT_BUS.register(CombatMusic.class);
        }
        // The earlier host runs its own stop so its server-stopping step and client logout happen
        // before the new server starts.
        if (running != null) running.run("stop");
        running = new Host();
        ServerLifecycleHooks.handleServerStarted(running.server);
        return running;
    }

    public ServerPlayer player(String name) {
        var player = players.get(name);
        // run catches this IllegalArgumentException and prints it as a cannot line, so a mistyped
        // name does not end the session.
        if (player == null) throw new IllegalArgumentException("no player named " + name);
        return player;
    }

    /**
     * Each line is handled on its own: "hit Alice Bob x" throws NumberFormatException, an
     * IllegalArgumentException, and prints "cannot hit Alice Bob x: For input string: "x"" before
     * the next line runs; a blank line splits to one empty word and reaches the unknown-action
     * branch.
     */
    public void run(String... lines) {
        for (String line : lines) {
            String[] words = line.trim().split("\\s+");
            try {
                act(words);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("cannot " + line + ": " + e.getMessage());
            }
        }
    }

    private void act(String[] words) {
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "stats" -> {
                var player = player(words[1]);
                // Words 2 and 3 go into the two attributes and word 4 sets both maximum and
                // current health, e.g. "stats Bob 20 20 40".
                player.attributes.put(Attributes.f_22281_, Double.parseDouble(words[2]));
                player.attributes.put(Attributes.f_22284_, Double.parseDouble(words[3]));
                player.maxHealth = player.health = Float.parseFloat(words[4]);
            }
            case "give" -> give(player(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
            // The player name comes before the skill in the action, while APIUtils takes the skill
            // first.
            case "skill" -> APIUtils.setLevel(words[2], player(words[1]), Long.parseLong(words[3]));
            case "move" -> {
                var player = player(words[1]);
                // Sets raw coordinates only; no event is posted for the move.
                player.x = Double.parseDouble(words[2]);
                player.y = Double.parseDouble(words[3]);
                player.z = Double.parseDouble(words[4]);
            }
            case "hit" -> {
                var victim = player(words[2]);
                float amount = Float.parseFloat(words[3]);
                // post returns true when a listener canceled the hit, and then health is left
                // alone; listeners see the victim's health from before the hit.
                if (!post(new LivingDamageEvent(victim, new DamageSource(player(words[1])), amount))) {
                    victim.m_21153_(victim.health - amount);
                }
            }
            // With no count one tick runs, so "tick" equals "tick 1".
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            // Only the event is posted; the command itself never runs, so a canceled result shows
            // only through what listeners send.
            case "cmd" -> post(command(player(words[1]), String.join(" ", Arrays.copyOfRange(words, 2, words.length))));
            case "tp" -> teleport(new EntityTeleportEvent.TeleportCommand(player(words[1])));
            case "spread" -> teleport(new EntityTeleportEvent.SpreadPlayersCommand(player(words[1])));
            case "home" -> {
                var result = new TeleportPos(0, 64, 0).teleport(player(words[1]));
                // A failed teleport's message goes to the player through m_213846_; a successful
                // one has already moved the player to 0, 64, 0.
                if (!result.isSuccess()) player(words[1]).m_213846_(result.message());
            }
            case "waystone" -> {
                var player = player(words[1]);
                // The optional second name is added as a passenger, so the event carries a rider
                // as well as the player.
                if (words.length > 2) player.passengers.add(player(words[2]));
                var event = new WaystoneTeleportEvent.Pre(new WaystoneTeleportEvent.Context(player, List.of()));
                Balm.getEvents().fireEvent(event);
                // Unless canceled, every entity m_20199_ gives is moved 100 along x, which the
                // waystone test reads back.
                if (!event.isCanceled()) player.m_20199_().forEach(entity -> entity.x += 100);
            }
            case "kill" -> {
                // Health is zeroed before the death event, and with no third word the damage
                // source has a null entity, a death without a killer.
                player(words[1]).m_21153_(0f);
                post(new LivingDeathEvent(player(words[1]), new DamageSource(words.length > 2 ? player(words[2]) : null)));
            }
            case "leave" -> leave(player(words[1]));
            // Boolean.parseBoolean never throws: any word other than true, in any case, sets the
            // toggle to false.
            case "client" -> CombatClientConfig.SPEC.load(words[1], Boolean.parseBoolean(words[2]));
            case "stop" -> stop();
            default -> System.out.println("unknown action: " + words[0]);
        }
    }

    /**
     * Forge's post returns whether a listener canceled the event.
     */
    private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }

    private void join(String name) {
        // Each join gets a new random UUID, so a player who leaves and joins again is a new
        // identity to anything keyed by UUID.
        var profile = new GameProfile(UUID.randomUUID(), name);
        var player = new ServerPlayer(overworld, profile);
        players.put(name, player);
        server.m_6846_().m_11314_().add(player);
        var client = Minecraft.m_91087_();
        // The first to join plays on the client that runs here.
        if (client.f_91074_ == null) {
            // The client's level is set first because the local player is built in it, sharing the
            // joining player's profile.
            client.f_91073_ = new Level();
            client.f_91074_ = new LocalPlayer(client.f_91073_, profile);
        }
        // Posted after the player is in both lists, so logged-in listeners can find them.
        post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void leave(ServerPlayer player) {
        // Logged-out is posted while the player is still listed, so handlers act on a player the
        // server still has; removal follows.
        post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().m_11314_().remove(player);
        players.values().remove(player);
        var local = Minecraft.m_91087_().f_91074_;
        // The client is disconnected only when the leaving player is the local one, matched by
        // UUID since both share one profile.
        if (local != null && local.m_20148_().equals(player.m_20148_())) disconnectClient();
    }

    private static void disconnectClient() {
        var client = Minecraft.m_91087_();
        // Without a local player there is nothing to log out, so a stop after the local player
        // left posts no second LoggingOut.
        if (client.f_91074_ == null) return;
        post(new ClientPlayerNetworkEvent.LoggingOut());
        client.f_91074_ = null;
        client.f_91073_ = null;
    }

    private void stop() {
        // Makes a repeated stop, or a stop on a host that start replaced, do nothing.
        if (running != this) return;
        running = null;
        ServerLifecycleHooks.handleServerStopping(server);
        disconnectClient();
    }

    private void tick(int count) {
        // Each tick runs every phase in enum order; within a phase the server tick comes first,
        // then each listed player, then the client, and m_91106_().tick() follows all phases.
        for (int i = 0; i < count; i++) {
            for (var phase : TickEvent.Phase.values()) {
                post(new TickEvent.ServerTickEvent(phase));
                // The copy lets handlers change the server's player list during the loop without
                // breaking the iteration.
                for (var player : List.copyOf(server.m_6846_().m_11314_())) post(new TickEvent.PlayerTickEvent(phase, player));
                post(new TickEvent.ClientTickEvent(phase));
            }
            Minecraft.m_91087_().m_91106_().tick();
        }
    }

    private static void teleport(EntityTeleportEvent event) {
        // Only an uncanceled teleport moves the entity, to y 100.
        if (!post(event)) event.getEntity().y = 100;
    }

    /** The event posted before the player's typed command runs. */
    public static CommandEvent command(ServerPlayer sender, String line) {
        return new CommandEvent(new ParseResults<>(parse(new CommandSourceStack(sender), line.split(" "))));
    }

    /** The first word is the root node; the words after "run" in "execute ... run ..." nest. */
    private static CommandContextBuilder<CommandSourceStack> parse(CommandSourceStack source, String[] words) {
        int run = List.of(words).indexOf("run");
        var child = words[0].equals("execute") && run > 0 ? parse(source, Arrays.copyOfRange(words, run + 1, words.length)) : null;
        return new CommandContextBuilder<>(source, List.of(new ParsedCommandNode<>(new CommandNode<>(words[0]))), child);
    }

    private static void give(ServerPlayer player, String slot, String[] properties) {
        var values = new HashMap<String, String>();
        // A property without "=" has no second part and throws IndexOutOfBoundsException, which
        // run reports; a later duplicate key replaces the earlier one.
        for (String property : properties) values.put(property.split("=")[0], property.split("=")[1]);
        int tier = Integer.parseInt(values.getOrDefault("tier", "0"));
        // tier takes precedence over defence; with neither the stack holds a plain Item, as in
        // "give Bob ring".
        var stack = new ItemStack(values.containsKey("tier") ? new TieredItem(() -> tier) : values.containsKey("defence")
                ? new ArmorItem(Integer.parseInt(values.get("defence")), Float.parseFloat(values.get("toughness"))) : new Item());
        // Adds one empty compound tag per enchantment to the list m_41785_ returns, e.g.
        // enchantments=2 adds two.
        for (int i = Integer.parseInt(values.getOrDefault("enchantments", "0")); i > 0; i--) stack.m_41785_().add(new CompoundTag());
        if (values.containsKey("affixes")) {
            var data = new CompoundTag();
            data.put("affixes", new CompoundTag());
            // affixes=2 gives entries affix2 then affix1, and rarity is stored exactly as typed,
            // e.g. Rare.
            for (int i = Integer.parseInt(values.get("affixes")); i > 0; i--) data.m_128469_("affixes").put("affix" + i, new CompoundTag());
            data.put("rarity", values.getOrDefault("rarity", ""));
            stack.getOrCreateTag().put("affix_data", data);
        }
        if (values.containsKey("spell")) {
            // spell=3:rare gives level 3 and SpellRarity.RARE; the upper-casing lets either case
            // be typed, and the spell reports that rarity at every level.
            String[] spell = values.get("spell").split(":");
            var rarity = SpellRarity.valueOf(spell[1].toUpperCase(Locale.ROOT));
            ISpellContainer.addSpell(stack, new AbstractSpell() {
                @Override
                public SpellRarity getRarity(int level) { return rarity; }
            }, Integer.parseInt(spell[0]));
        }
        var inventory = player.m_150109_();
        switch (slot) {
            case "mainhand" -> inventory.f_35974_.set(inventory.selected, stack);
            case "offhand" -> inventory.offhand.set(0, stack);
            // Puts the stack in the first slot from 9 to 35 holding ItemStack.f_41583_, the index
            // from the sublist shifted back by 9.
            case "inventory" -> inventory.f_35974_.set(inventory.f_35974_.subList(9, 36).indexOf(ItemStack.f_41583_) + 9, stack);
            // Armour is indexed by the ordinal of the matching EquipmentSlot.
            case "head", "chest", "legs", "feet" -> inventory.armor.set(EquipmentSlot.valueOf(slot.toUpperCase(Locale.ROOT)).ordinal(), stack);
            // Any other slot name is taken as a Curios slot type, created on first use with one
            // stack, whose slot 0 gets the stack.
            default -> CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.getCurios()
                    .computeIfAbsent(slot, type -> new ICurioStacksHandler(IDynamicStackHandler.of(1), IDynamicStackHandler.of(1))).getStacks().setStackInSlot(0, stack));
        }
    }
}

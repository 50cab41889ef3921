/*
 * Stops a combat-tagged player from teleporting through the essentials mod's TeleportPos.teleport.
 * The injection runs at the head of that method: a tagged player gets a failed result carrying
 * CombatStatus's blocked message, and anyone else passes through untouched.
 */
package com.ixraren.chaoticcombat.mixin;

import com.ixraren.chaoticcombat.CombatStatus;

import dev.ftb.mods.ftbessentials.util.TeleportPos;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "dev.ftb.mods.ftbessentials.util.TeleportPos", remap = false)
public abstract class FtbTeleportPosMixin {

    /**
     * With require = 1, mixin application fails loudly if this injection finds no matching
     * teleport method.
     */
    @Inject(method = "teleport", at = @At("HEAD"), cancellable = true,
            remap = false,
            require = 1)
    private void chaoticCombat$blockEscape(ServerPlayer player,
                                           CallbackInfoReturnable<TeleportPos.TeleportResult> callback) {
        if (CombatStatus.isTagged(player)) {
            // Setting a return value on the cancellable callback cancels the rest of teleport, so
            // the caller receives the failure instead.
            callback.setReturnValue(TeleportPos.TeleportResult.failed(CombatStatus.blockedMessage()));
        }
    }
}

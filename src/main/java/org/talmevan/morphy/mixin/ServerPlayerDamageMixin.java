/*
 * Before the server player's damage method runs, asks MorphState.ignoresFireDamage whether this
 * player's morph ignores the given source. If it does, the method returns false and none of its
 * body runs; the amount is never looked at here.
 */
package org.talmevan.morphy.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.talmevan.morphy.server.MorphState;

/**
 * Cancels damage that the player's morph ignores as fire damage.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerDamageMixin {

    @Inject(method = "method_64397(Lnet/minecraft/class_3218;Lnet/minecraft/class_1282;F)Z", at = @At("HEAD"), cancellable = true)
    private void morphy$ignoreFireDamage(class_3218 level, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_3222 player = (class_3222) (Object) this;
        if (MorphState.ignoresFireDamage(player, source)) {
            // Setting a return value at the head cancels the method, so the damage is never
            // applied; sources the morph does not ignore fall through to the vanilla code.
            cir.setReturnValue(false);
        }
    }
}

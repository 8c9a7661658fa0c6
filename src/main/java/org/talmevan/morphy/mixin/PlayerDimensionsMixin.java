/*
 * Both hooks run after the vanilla computation for any entity, return early for non-players, and
 * replace the result with whatever MorphState computes from the vanilla value and the player's
 * morph. The morph comes from getSyncedMorph, which picks the client or server store by the
 * world's side. Prediction and the authoritative side therefore share one calculation.
 */
package org.talmevan.morphy.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.talmevan.morphy.client.MorphClientState;
import org.talmevan.morphy.server.MorphState;

/**
 * Overrides entity dimensions and eye height for morphed players. The
 * server uses its own morph state; the client uses the synced morph.
 */
@Mixin(class_1297.class)
public abstract class PlayerDimensionsMixin {

    @Inject(method = "method_18377(Lnet/minecraft/class_4050;)Lnet/minecraft/class_4048;", at = @At("RETURN"), cancellable = true)
    private void morphy$getDimensions(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        if (!((Object) this instanceof class_1657 player)) return;
        // MorphState.getDimensions also receives the pose and the player's method_5735 value, the
        // same value AvatarRendererMixin stores as the block facing.
        cir.setReturnValue(MorphState.getDimensions(
                getSyncedMorph(player), pose, cir.getReturnValue(), player.method_5735()));
    }

    @Inject(method = "method_18381(Lnet/minecraft/class_4050;)F", at = @At("RETURN"), cancellable = true)
    private void morphy$getEyeHeight(class_4050 pose, CallbackInfoReturnable<Float> cir) {
        if (!((Object) this instanceof class_1657 player)) return;
        // The dimensions passed in come from method_18377 on the player, which goes back through
        // the dimension hooks, so the eye height is worked out from the morphed size; the vanilla
        // eye height is passed along too.
        cir.setReturnValue(MorphState.getEyeHeight(
                getSyncedMorph(player), pose, player.method_18377(pose), cir.getReturnValue()));
    }

    private class_2960 getSyncedMorph(class_1657 player) {
        // A true result means a client world, which reads the synced map in MorphClientState;
        // otherwise the server's MorphState is used.
        if (player.method_73183().method_8608()) {
            return MorphClientState.get(player.method_5667());
        }
        return MorphState.getMorph(player.method_5667());
    }
}

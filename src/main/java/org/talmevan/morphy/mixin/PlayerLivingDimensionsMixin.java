/*
 * Applies the same morph dimension override to the class_1309 version of the dimension method, and
 * non-player entities keep the vanilla result. It keeps its own copy of getSyncedMorph, so any
 * change to how the morph is chosen has to be made here and in PlayerDimensionsMixin alike.
 */
package org.talmevan.morphy.mixin;

import net.minecraft.class_1309;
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
 * Applies the same morph dimensions to the {@code LivingEntity} override of
 * the dimensions method, which {@link PlayerDimensionsMixin} does not reach.
 */
@Mixin(class_1309.class)
public abstract class PlayerLivingDimensionsMixin {

    @Inject(method = "method_18377(Lnet/minecraft/class_4050;)Lnet/minecraft/class_4048;", at = @At("RETURN"), cancellable = true)
    private void morphy$getLivingDimensions(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        // The pattern match both filters and casts: any living entity that is not a player returns
        // at once with its vanilla dimensions.
        if (!((Object) this instanceof class_1657 player)) return;
        cir.setReturnValue(MorphState.getDimensions(
                getSyncedMorph(player), pose, cir.getReturnValue(), player.method_5735()));
    }

    /**
     * Client worlds read the synced client map and server worlds read MorphState; both look the
     * morph up by the player's method_5667 key.
     */
    private class_2960 getSyncedMorph(class_1657 player) {
        if (player.method_73183().method_8608()) {
            return MorphClientState.get(player.method_5667());
        }
        return MorphState.getMorph(player.method_5667());
    }
}

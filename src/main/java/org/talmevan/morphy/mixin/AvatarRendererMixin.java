package org.talmevan.morphy.mixin;

import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.talmevan.morphy.client.MorphBlockRenderState;
import org.talmevan.morphy.client.MorphClientState;

/**
 * Pipes the player's current morph into their render state during
 * {@code extractRenderState}, so {@link MorphBlockRenderer} can decide
 * whether to render a block in the player's slot.
 */
@Mixin(class_1007.class)
public abstract class AvatarRendererMixin {

    /**
     * Runs at RETURN, so the morph is written after the vanilla extraction has filled the rest of
     * the state.
     */
    @Inject(method = "method_62604(Lnet/minecraft/class_11890;Lnet/minecraft/class_10055;F)V", at = @At("RETURN"))
    private void morphy$extractMorph(class_11890 avatar, class_10055 state, float partialTick, CallbackInfo ci) {
        class_2960 morph = MorphClientState.get(avatar.method_5667());
        // Both branches write the slot, so a morph left over from an earlier extraction into this
        // state is cleared to null. States without the slot are left alone.
        if (morph != null && state instanceof MorphBlockRenderState morphyState) {
            morphyState.morphy$setMorph(morph, avatar.method_5735());
        } else if (state instanceof MorphBlockRenderState morphyState) {
            morphyState.morphy$setMorph(null, avatar.method_5735());
        }
    }
}

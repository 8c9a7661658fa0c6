package org.talmevan.morphy.mixin;

import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.talmevan.morphy.client.MorphBlockRenderer;
import org.talmevan.morphy.client.MorphEntitySubmitRenderer;

/**
 * Intercepts player rendering and submits the chosen morph (block or
 * real-mob renderer) into the same draw batch. The player itself is still
 * extracted by the underlying player renderer, but its draw is cancelled
 * when a morph renderer took over.
 */
@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    /**
     * Cancellable at HEAD: once a morph renderer accepts, the vanilla submit for this state never
     * runs.
     */
    @Inject(method = "method_4054(Lnet/minecraft/class_10042;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V", at = @At("HEAD"), cancellable = true)
    private void morphy$submitMorph(class_10042 state, class_4587 poseStack, class_11659 collector, class_12075 cameraState, CallbackInfo ci) {
        // Block morphs are tried first; the entity renderer is only asked when the block renderer
        // declines.
        if (state instanceof class_10055 avatarState && MorphBlockRenderer.submit(avatarState, poseStack, collector)) {
            suppressOriginalAvatarEffects(state);
            ci.cancel();
            return;
        }

        if (state instanceof class_10055 avatarState
                && MorphEntitySubmitRenderer.submit(avatarState, poseStack, collector, cameraState)) {
            suppressOriginalAvatarEffects(state);
            ci.cancel();
        }
    }

    /**
     * Resets these state fields before cancelling, for both morph paths, so nothing from the
     * player's own extraction carries over into the morph's draw.
     */
    private static void suppressOriginalAvatarEffects(class_10042 state) {
        state.field_61822 = 0.0F;
        state.field_61823.clear();
        state.field_53335 = false;
    }
}

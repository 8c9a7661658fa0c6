package org.talmevan.morphy.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.talmevan.morphy.server.MorphState;

/**
 * Vanilla {@code Mob#setTarget} forwarder — prevents any mob from acquiring a
 * player target when faction rules say to ignore.
 */
@Mixin(class_1308.class)
public abstract class MobTargetMixin {

    @Inject(method = "method_5980(Lnet/minecraft/class_1309;)V", at = @At("HEAD"), cancellable = true)
    private void morphy$factionTargeting(class_1309 target, CallbackInfo ci) {
        // Only server players are filtered; any other target, including null, passes through to
        // vanilla unchanged.
        if (!(target instanceof class_3222 player)) return;
        class_1308 self = (class_1308) (Object) this;
        // Cancelling at HEAD skips the assignment entirely, so the mob keeps whatever target it
        // had before rather than clearing it.
        if (MorphState.shouldIgnorePlayer(self, player)) {
            ci.cancel();
        }
    }
}

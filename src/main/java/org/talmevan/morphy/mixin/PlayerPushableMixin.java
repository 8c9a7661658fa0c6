/*
 * Four entity hooks share one test, isBlockMorphedPlayer, which reads the morph from the client or
 * server store by world side and asks MorphState.isBlockMorph. The pushable check looks only at
 * this entity. The push check and both collision checks fire when either participant is a
 * block-morphed player, so an ordinary mob touching a block morph is blocked whichever side runs
 * the check. Every hook runs at the head, so a decision made here skips the vanilla body entirely.
 */
package org.talmevan.morphy.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.talmevan.morphy.client.MorphClientState;
import org.talmevan.morphy.server.MorphState;

/**
 * Turns off pushing and entity collision for block-morphed players, both
 * for the player itself and for any entity interacting with them.
 */
@Mixin(class_1297.class)
public abstract class PlayerPushableMixin {

    @Inject(method = "method_5810()Z", at = @At("HEAD"), cancellable = true)
    private void morphy$isPushable(CallbackInfoReturnable<Boolean> cir) {
        if (!((Object) this instanceof class_1657 player)) return;
        class_2960 morph = player.method_73183().method_8608()
                ? MorphClientState.get(player.method_5667())
                : MorphState.getMorph(player.method_5667());
        // Only a block morph forces false; with no morph or a mob morph, the vanilla method runs
        // as normal.
        if (MorphState.isBlockMorph(morph)) cir.setReturnValue(false);
    }

    /** Symmetric entity-vs-entity push: skip when either side is block-morphed. */
    @Inject(method = "method_5697(Lnet/minecraft/class_1297;)V", at = @At("HEAD"), cancellable = true)
    private void morphy$skipBlockMorphPush(class_1297 other, CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        // Cancelling at the head drops the whole push for this call; for example, a zombie pushing
        // a block-morphed player is cancelled because other matches, even though self is not a
        // player.
        if (isBlockMorphedPlayer(self) || isBlockMorphedPlayer(other)) ci.cancel();
    }

    /** Collision with another entity: none when either side is block-morphed. */
    @Inject(method = "method_30949(Lnet/minecraft/class_1297;)Z", at = @At("HEAD"), cancellable = true)
    private void morphy$skipBlockMorphCollision(class_1297 other, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        // The same either-side rule, so collision is refused regardless of which entity asks.
        if (isBlockMorphedPlayer(self) || isBlockMorphedPlayer(other)) cir.setReturnValue(false);
    }

    /** Being collided with by another entity — same rule. */
    @Inject(method = "method_30948(Lnet/minecraft/class_1297;)Z", at = @At("HEAD"), cancellable = true)
    private void morphy$skipBlockMorphBeingCollision(class_1297 other, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        // Kept in step with the collision hook above, so the two collision queries never disagree
        // about a block-morphed player.
        if (isBlockMorphedPlayer(self) || isBlockMorphedPlayer(other)) cir.setReturnValue(false);
    }

    private static boolean isBlockMorphedPlayer(class_1297 entity) {
        // Returns false for non-players and for a null entity, since instanceof fails on null.
        if (!(entity instanceof class_1657 player)) return false;
        class_2960 morph = player.method_73183().method_8608()
                ? MorphClientState.get(player.method_5667())
                : MorphState.getMorph(player.method_5667());
        return MorphState.isBlockMorph(morph);
    }
}

package org.talmevan.morphy.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.talmevan.morphy.server.MorphState;

/**
 * Lets players in a spider morph climb walls on the server: while they
 * collide horizontally they count as being on a climbable.
 */
@Mixin(class_1657.class)
public abstract class PlayerClimbableMixin {

    @Inject(method = "method_6101()Z", at = @At("RETURN"), cancellable = true)
    private void morphy$spiderClimb(CallbackInfoReturnable<Boolean> cir) {
        // A true vanilla result is kept as is.
        if (cir.getReturnValue()) return;
        class_1657 self = (class_1657) (Object) this;
        // Server side only; the client mirror handles prediction.
        if (self.method_73183().method_8608()) return;

        class_2960 morph = MorphState.getMorph(self.method_5667());
        if (!MorphState.isSpiderMorph(morph)) return;

        // Returns the collision flag, so the player climbs only while pressed against a wall, and
        // drops once it clears.
        cir.setReturnValue(self.field_5976);
    }
}

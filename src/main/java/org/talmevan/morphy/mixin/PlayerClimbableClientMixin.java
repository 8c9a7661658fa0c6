/*
 * Client-side counterpart of the spider climb override: once the vanilla climb check has returned
 * false on a client world, it looks up the player's synced morph. If the morph matches either of
 * two listed entity types, or its id path contains "spider", it reports the player's field_5976
 * flag as the climb result.
 */
package org.talmevan.morphy.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.talmevan.morphy.client.MorphClientState;

/**
 * Mirrors the server-side climb override but runs on the client for
 * prediction, using the synced morph of the player.
 */
@Mixin(class_1657.class)
public abstract class PlayerClimbableClientMixin {

    @Inject(method = "method_6101()Z", at = @At("RETURN"), cancellable = true)
    private void morphy$spiderClimbClient(CallbackInfoReturnable<Boolean> cir) {
        // A true vanilla result is kept as is; this hook only ever turns false into the collision
        // flag.
        if (cir.getReturnValue()) return;
        class_1657 self = (class_1657) (Object) this;
        // Server worlds return here and are left to PlayerClimbableMixin, so the two hooks never
        // both apply to one world.
        if (!self.method_73183().method_8608()) return;

        class_2960 morph = MorphClientState.get(self.method_5667());
        if (morph == null) return;
        class_1299<?> type = class_7923.field_41177.method_63535(morph);
        // The type test and the path test are alternatives; for example, an id whose path is
        // "jungle_spider" passes on its path alone, even if its type is neither constant.
        if (type == class_1299.field_6079 || type == class_1299.field_6084
                || morph.method_12832().contains("spider")) {
            // Returning field_5976 makes the player count as climbing only while pressed against a
            // wall, matching the server rule.
            cir.setReturnValue(self.field_5976);
        }
    }
}

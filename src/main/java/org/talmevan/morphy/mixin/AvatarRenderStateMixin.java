package org.talmevan.morphy.mixin;

import net.minecraft.class_10055;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.talmevan.morphy.client.MorphBlockRenderState;

/**
 * Adds a side-channel slot to the player's render state so
 * {@link AvatarRendererMixin} can hand the current morph id and facing to
 * {@link MorphBlockRenderer}.
 */
@Mixin(class_10055.class)
public abstract class AvatarRenderStateMixin implements MorphBlockRenderState {

    private class_2960 morphy$morph;
    /**
     * Starts at the same direction setMorph substitutes for null, so readers never see a null
     * facing, even before the first write.
     */
    private class_2350 morphy$blockDirection = class_2350.field_11043;

    @Override
    public class_2960 morphy$getMorph() {
        return morphy$morph;
    }

    @Override
    public class_2350 morphy$getBlockDirection() {
        return morphy$blockDirection;
    }

    @Override
    public void morphy$setMorph(class_2960 morph, class_2350 direction) {
        this.morphy$morph = morph;
        // The morph may be null, meaning no morph, but a null direction always falls back to the
        // default.
        this.morphy$blockDirection = direction == null ? class_2350.field_11043 : direction;
    }
}

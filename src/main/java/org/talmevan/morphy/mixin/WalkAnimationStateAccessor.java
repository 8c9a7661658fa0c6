/*
 * Generated getter and setter pairs for three float fields of class_8080, letting morph code read
 * and overwrite the walk animation values directly.
 */
package org.talmevan.morphy.mixin;

import net.minecraft.class_8080;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the WalkAnimationState field bag for morph animation driving. */
@Mixin(class_8080.class)
public interface WalkAnimationStateAccessor {
    /**
     * Each pair targets one field by its runtime name, so a getter and its setter always touch the
     * same field.
     */
    @Accessor("field_42109") float morphy$getSpeedOld();
    @Accessor("field_42109") void morphy$setSpeedOld(float v);

    @Accessor("field_42110") float morphy$getSpeed();
    @Accessor("field_42110") void morphy$setSpeed(float v);

    @Accessor("field_42111") float morphy$getPosition();
    @Accessor("field_42111") void morphy$setPosition(float v);
}

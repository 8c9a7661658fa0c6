/*
 * Lets the morph renderers read and set a morph id together with a block direction on a render
 * state.
 */
package org.talmevan.morphy.client;

import net.minecraft.class_2350;
import net.minecraft.class_2960;

public interface MorphBlockRenderState {
    class_2960 morphy$getMorph();

    class_2350 morphy$getBlockDirection();

    void morphy$setMorph(class_2960 id, class_2350 direction);
}

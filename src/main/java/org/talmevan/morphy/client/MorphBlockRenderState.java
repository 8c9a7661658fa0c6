package org.talmevan.morphy.client;

import net.minecraft.class_2350;
import net.minecraft.class_2960;

public interface MorphBlockRenderState {
    class_2960 morphy$getBlockMorph();

    class_2350 morphy$getBlockDirection();

    void morphy$setBlockMorph(class_2960 id, class_2350 direction);
}

/*
 * Draws a block-type morph by submitting an oriented block state to the node collector. It returns
 * false whenever it draws nothing, and true once the block has been submitted. Each method_22903
 * call is paired with a method_22909 in a finally block, so an exception from the collector cannot
 * leave the pose stack unbalanced.
 */
package org.talmevan.morphy.client;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4608;

import org.talmevan.morphy.server.MorphState;

public final class MorphBlockRenderer {
    private MorphBlockRenderer() {
    }

    /**
     * There are three early exits: the state lacks the morph interface, the morph is not a block
     * morph, or the oriented state reports method_26215 as true. In each case nothing has been
     * pushed yet.
     */
    public static boolean submit(class_10055 renderState, class_4587 poseStack, class_11659 submitNodeCollector) {
        if (!(renderState instanceof MorphBlockRenderState morphyState)) {
            return false;
        }
        class_2960 morph = morphyState.morphy$getMorph();
        if (!MorphState.isBlockMorph(morph)) {
            return false;
        }

        class_2350 direction = morphyState.morphy$getBlockDirection();
        class_2680 state = MorphState.getOrientedBlockState(morph, direction);
        if (state.method_26215()) {
            return false;
        }

        poseStack.method_22903();
        try {
            // Shifts the pose by -0.5 on X and Z before submitting, so the block is centered on
            // the render origin horizontally but not vertically.
            poseStack.method_22904(-0.5D, 0.0D, -0.5D);
            submitNodeCollector.method_73481(
                    poseStack,
                    state,
                    renderState.field_61820,
                    class_4608.field_21444,
                    renderState.field_61821
            );
            // Two-block-tall blocks also get their upper half drawn one block higher
            if (state.method_28498(class_2741.field_12533)) {
                // A nested push keeps the +1 Y offset limited to the upper half, and it is undone
                // before the outer pop.
                poseStack.method_22903();
                try {
                    poseStack.method_22904(0.0D, 1.0D, 0.0D);
                    // Submits the same state with its field_12533 property set to field_12609,
                    // reusing the two render-state fields that the lower half used.
                    submitNodeCollector.method_73481(
                            poseStack,
                            state.method_11657(class_2741.field_12533, class_2756.field_12609),
                            renderState.field_61820,
                            class_4608.field_21444,
                            renderState.field_61821
                    );
                } finally {
                    poseStack.method_22909();
                }
            }
        } finally {
            poseStack.method_22909();
        }
        return true;
    }
}

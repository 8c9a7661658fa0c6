package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of Minecraft's OrderedRenderCommandQueue: records each submission and where it is drawn. */
public class class_11659 {
    public final List<String> submitted = new ArrayList<>();

    public void method_73481(class_4587 matrices, class_2680 state, int light, int overlay, int outlineColor) {
        // Records text only, while Minecraft queues the block for rendering.
        submitted.add("block " + state + " at " + matrices);
    }

    void submitModel(class_10042 state, class_4587 matrices) {
        String model = state instanceof class_10055 ? "player model" : "mob model " + class_1299.method_5890(state.type);
        submitted.add(model + " at " + matrices + " walk " + Math.round(state.field_53451 * 100) / 100.0F);
    }
}

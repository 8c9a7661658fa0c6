package net.minecraft;

/** Stand-in of Minecraft's LivingEntityRenderer: extracts a living entity's render state and submits its model. */
public class class_922 {
    class_10042 createRenderState() {
        return new class_10042();
    }

    void updateRenderState(class_1309 entity, class_10042 state, float tickProgress) {
        state.type = entity.method_5864();
        state.field_53325 = entity.x;
        state.field_53326 = entity.y;
        state.field_53327 = entity.z;
        state.field_53328 = entity.field_6012 + tickProgress;
        state.field_53333 = entity.invisible;
        state.field_53334 = entity.method_5715();
        state.field_53335 = entity.fireTicks() > 0;
        // Light is a fixed value here, whereas Minecraft reads it from the entity's position in
        // the world.
        state.field_61820 = 0xF000F0;
        state.field_61822 = entity.method_17681() / 2;
        state.field_53446 = entity.field_6283;
        state.field_53447 = entity.field_6241 - entity.field_6283;
        state.field_53448 = entity.pitch;
        state.field_53449 = entity.field_6213;
        state.field_53450 = entity.field_42108.field_42111;
        state.field_53451 = entity.field_42108.field_42110;
        state.field_53460 = entity.field_6235 > 0;
        state.field_53465 = entity.pose;
    }

    public void method_4054(class_10042 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        queue.submitModel(state, matrices);
    }
}

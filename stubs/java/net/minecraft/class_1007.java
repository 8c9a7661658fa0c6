package net.minecraft;

/** Stand-in of Minecraft's PlayerEntityRenderer. */
public class class_1007 extends class_922 {
    @Override
    class_10042 createRenderState() {
        return new class_10055();
    }

    @Override
    void updateRenderState(class_1309 entity, class_10042 state, float tickProgress) {
        method_62604((class_11890) entity, (class_10055) state, tickProgress);
    }

    public void method_62604(class_11890 player, class_10055 state, float tickProgress) {
        super.updateRenderState(player, state, tickProgress);
        state.field_53528 = player.id;
    }
}

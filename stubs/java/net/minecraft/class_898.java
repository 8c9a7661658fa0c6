package net.minecraft;

/** Stand-in of Minecraft's EntityRenderManager: the player renderer for players, one living renderer for mobs. */
public class class_898 {
    private final class_922 livingRenderer = new class_922();
    private final class_1007 playerRenderer = new class_1007();

    /**
     * Chooses between only two renderers, unlike Minecraft, which looks up a renderer for each
     * entity type.
     */
    public class_10017 method_72977(class_1297 entity, float tickProgress) {
        class_922 renderer = entity instanceof class_11890 ? playerRenderer : livingRenderer;
        class_10042 state = renderer.createRenderState();
        renderer.updateRenderState((class_1309) entity, state, tickProgress);
        return state;
    }

    public void method_72976(class_10017 state, class_12075 cameraState, double x, double y, double z, class_4587 matrices, class_11659 queue) {
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        (state instanceof class_10055 ? playerRenderer : livingRenderer).method_4054((class_10042) state, matrices, queue, cameraState);
        matrices.method_22909();
    }
}

package net.minecraft;

/** Stand-in of Minecraft's DamageTypes. */
public interface class_8111 {
    class_5321 field_42335 = key("in_fire");
    class_5321 field_42337 = key("on_fire");
    class_5321 field_42338 = key("lava");
    class_5321 field_42339 = key("hot_floor");
    class_5321 GENERIC = key("generic");
    class_5321 DRY_OUT = key("dry_out");

    /**
     * Keys here carry no damage type registry.
     */
    private static class_5321 key(String id) {
        return new class_5321(class_2960.method_60654(id));
    }
}

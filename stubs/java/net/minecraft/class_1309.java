package net.minecraft;

/** Stand-in of Minecraft's LivingEntity: health, walking input, body yaw and limb animation. */
public class class_1309 extends class_1297 {
    public float field_6212, field_6250;
    public int field_6213, field_6235;
    public float field_6220, field_6241, field_6259, field_6283;
    public final class_8080 field_42108 = new class_8080();
    public float health = 20.0F;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void tick() {
        super.tick();
        field_6235 = Math.max(0, field_6235 - 1);
        field_42108.update(field_6250 != 0 || field_6212 != 0 ? 1.0F : 0.0F);
    }

    public boolean method_6101() {
        return false;
    }

    @Override
    public final class_4048 method_18377(class_4050 pose) {
        return method_5864().method_18386();
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Every hit on a living entity lands in full here. Minecraft also applies invulnerability
        // time, armor and effects.
        if (health <= 0) {
            return false;
        }
        health = Math.max(0, health - amount);
        field_6235 = 10;
        return true;
    }
}

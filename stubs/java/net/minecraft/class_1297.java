package net.minecraft;

import java.util.UUID;

/** Stand-in of Minecraft's Entity: keeps the state the mod reads and writes; no physics. */
public class class_1297 {
    private static int lastId;
    public final int id = ++lastId;
    public double field_6014, field_6036, field_5969, field_6038, field_5971, field_5989;
    public float field_5982, field_6004;
    public boolean field_5976, field_6037;
    public int field_6012;
    public double field_6017;
    public double x, y, z;
    public float yaw, pitch;
    public boolean onGround = true, sneaking, inWater, invisible, removed;
    public class_4050 pose = class_4050.STANDING;
    protected UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private final class_1937 world;
    private class_243 velocity = new class_243(0, 0, 0);
    private class_4048 dimensions;
    private int air = 300;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
    }

    /** One game tick: age, breath and burning. */
    public void tick() {
        // Only age, air and fire change here, with no movement, collision or fluid checks, unlike
        // Minecraft.
        field_6012++;
        air = inWater ? air - 1 : Math.min(method_5748(), air + 4);
        fireTicks = Math.max(0, fireTicks - 1);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_73183() {
        return world;
    }

    public void method_5646() {
        fireTicks = 0;
    }

    public void method_20803(int ticks) {
        fireTicks = ticks;
    }

    public int fireTicks() {
        return fireTicks;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5740() {
        return false;
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    public int method_5748() {
        return 300;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    public int air() {
        return air;
    }

    public boolean method_5777(class_6862<?> fluid) {
        // Only the water tag matches, and only while inWater is set, while Minecraft checks the
        // fluid the eyes are in.
        return inWater && fluid == class_3486.field_15517;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    public class_4048 method_18377(class_4050 pose) {
        return type.method_18386();
    }

    public final float method_18381(class_4050 pose) {
        return method_18377(pose).comp_2187();
    }

    public void method_18382() {
        dimensions = method_18377(pose);
    }

    public final float method_17681() {
        return dimensions.comp_2185();
    }

    public final float method_17682() {
        return dimensions.comp_2186();
    }

    public final class_238 method_5829() {
        float half = method_17681() / 2;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    /** Living things can be pushed by others; other entities not. */
    public boolean method_5810() {
        // In Minecraft a base entity is never pushable, and a living one must also be alive, not a
        // spectator and not climbing; here only the class and removal count.
        return this instanceof class_1309 && !removed;
    }

    public void method_5697(class_1297 other) {
        double dx = x - other.x;
        double dz = z - other.z;
        double distance = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        // Only this entity moves, by 0.05 along the separating direction, while Minecraft pushes
        // both entities apart.
        method_18800(velocity.field_1352 + dx / distance * 0.05, velocity.field_1351, velocity.field_1350 + dz / distance * 0.05);
    }

    public boolean method_30949(class_1297 other) {
        return other.method_30948(this);
    }

    public boolean method_30948(class_1297 other) {
        return false;
    }

    public final void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    public final void method_64419(class_1282 source, float amount) {
        if (world instanceof class_3218 serverWorld) {
            method_64397(serverWorld, source, amount);
        }
    }
}

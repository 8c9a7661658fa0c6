package net.minecraft;

/** Stand-in of Minecraft's Direction: the four horizontal ones. */
public enum class_2350 {
    field_11043("north", class_2351.Z), field_11035("south", class_2351.Z), field_11039("west", class_2351.X), field_11034("east", class_2351.X);

    private final String name;
    private final class_2351 axis;

    class_2350(String name, class_2351 axis) {
        this.name = name;
        this.axis = axis;
    }

    public class_2351 method_10166() {
        return axis;
    }

    /** The direction a yaw looks towards: 0 is south, 90 west, 180 north, 270 east. */
    static class_2350 fromYaw(float yaw) {
        return new class_2350[] {field_11035, field_11039, field_11043, field_11034}[Math.floorMod(Math.round(yaw / 90.0F), 4)];
    }

    @Override
    public String toString() {
        return name;
    }

    /** Stand-in of Minecraft's Direction.Axis. */
    public enum class_2351 {
        X, Y, Z;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }
}

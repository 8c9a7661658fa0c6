package net.minecraft;

/** Stand-in of Minecraft's PlayerAbilities. */
public class class_1656 {
    public boolean field_7478;
    public boolean field_7479;
    private float flySpeed = 0.05F;

    public float method_7252() {
        return flySpeed;
    }

    public void method_7248(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    void copyFrom(class_1656 other) {
        field_7478 = other.field_7478;
        field_7479 = other.field_7479;
        flySpeed = other.flySpeed;
    }
}

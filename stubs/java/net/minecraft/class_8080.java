package net.minecraft;

/** Stand-in of Minecraft's LimbAnimator: how fast and how far the limbs swing. */
public class class_8080 {
    float field_42109;
    float field_42110;
    float field_42111;

    void update(float targetSpeed) {
        field_42109 = field_42110;
        field_42110 += (targetSpeed - field_42110) * 0.4F;
        field_42111 += field_42110;
    }
}

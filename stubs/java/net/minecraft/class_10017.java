package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of Minecraft's EntityRenderState; {@code type} says which entity it was extracted from. */
public class class_10017 {
    public class_1299<?> type;
    public double field_53325, field_53326, field_53327, field_53332;
    public float field_53328;
    public boolean field_53333, field_53334, field_53335;
    public class_2561 field_53337;
    public class_243 field_53338;
    public List<?> field_60160;
    public int field_61820, field_61821;
    public float field_61822;
    public final List<Object> field_61823 = new ArrayList<>();
}

// 替身：Minecraft 的 PlayerEntity。
package net.minecraft;

public class class_1657 {
    public float health = 20.0F;
    public float absorption;
    public int field_6012;
    public final class_1937 world = new class_1937();

    /**
     * Plain field here; Minecraft reads this from tracked entity data.
     */
    public float method_6032() {
        return health;
    }

    public float method_6067() {
        return absorption;
    }

    public class_1937 method_37908() {
        return world;
    }
}

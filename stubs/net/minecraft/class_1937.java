// 替身：Minecraft 的 World。
package net.minecraft;

public class class_1937 {
    public boolean hardcore;

    /**
     * A fresh view on each call, unlike Minecraft's stored properties.
     */
    public class_5217 method_8401() {
        return () -> hardcore;
    }
}

// 替身：Minecraft 的 Identifier。
package net.minecraft;

public record class_2960(String id) {
    /**
     * No path check here; Minecraft rejects invalid path characters.
     */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft:" + path);
    }
}

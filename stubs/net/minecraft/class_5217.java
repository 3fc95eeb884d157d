// 替身：Minecraft 的 WorldProperties。
package net.minecraft;

public interface class_5217 {
    boolean method_152();
}

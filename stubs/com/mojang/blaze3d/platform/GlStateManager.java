// 替身：Minecraft 的 GlStateManager，只有模组用到的混合因子。
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum class_4535 { SRC_ALPHA }

    public enum class_4534 { ONE }
}

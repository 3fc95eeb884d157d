// 替身：Minecraft 的 RenderSystem，只记混合状态。
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager.class_4534;
import com.mojang.blaze3d.platform.GlStateManager.class_4535;

public class RenderSystem {
    private static boolean blend;
    private static boolean additive;

    /**
     * Only sets a flag that no method here clears; Minecraft's RenderSystem enables GL blending.
     */
    public static void enableBlend() {
        blend = true;
    }

    public static void blendFunc(class_4535 src, class_4534 dst) {
        additive = src == class_4535.SRC_ALPHA && dst == class_4534.ONE;
    }

    public static void defaultBlendFunc() {
        additive = false;
    }

    public static boolean isAdditive() {
        return blend && additive;
    }
}

// 替身：Minecraft 的 DrawContext（渲染器），记下画的贴图、位置和是否加法混合。
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Logs a text entry instead of drawing; width and height are ignored.
     */
    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        drawn.add(sprite.id() + " " + x + " " + y + (RenderSystem.isAdditive() ? " additive" : ""));
    }
}

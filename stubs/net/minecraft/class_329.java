// 替身：Minecraft 的 InGameHud，只有模组挂钩的部分。
package net.minecraft;

public class class_329 {
    // renderStatusBars
    public void method_1760(class_332 context, class_1657 player, int regeneratingHeartIndex) {
        int health = class_3532.method_15386(player.method_6032());
        int absorption = class_3532.method_15386(player.method_6067());
        float maxHealth = Math.max(20.0F, health);
        int lines = class_3532.method_15386((maxHealth + absorption) / 20.0F);
        method_58478(context, player, 0, 20, lines, 10);
        method_37298(context, player, 0, 20, lines, regeneratingHeartIndex, maxHealth, health, health, absorption, false);
    }

    // renderArmor：画在心上方 lines 行。
    private static void method_58478(class_332 context, class_1657 player, int x, int y, int lines, int lineHeight) {
        // Always one armor_full sprite; Minecraft draws a row of armor icons by armor value.
        context.method_52706(class_2960.method_60656("hud/armor_full"), x, y - lines * lineHeight, 9, 9);
    }

    // renderHearts：原版把吸收心另画一行。
    private void method_37298(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex,
                              float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        // Only absorbing_full hearts; Minecraft also draws containers and health hearts.
        for (int i = 0; i * 2 < absorption; i++) {
            context.method_52706(class_2960.method_60656("hud/heart/absorbing_full"), x + i * 8, y - 10, 9, 9);
        }
    }
}

package com.calronix.goldenheartoverlay.mixin;

import static org.junit.Assert.assertEquals;

import net.minecraft.client.main.Main;
import org.junit.Test;

// 经替身游戏加载模组，核对每帧画的贴图；血量行 y 为 20。
public class InGameHudMixinTest {
    private static final String ARMOR = "armor_full 0 10";

    /**
     * Strips the namespace and the hud/, heart/ and absorbing_ prefixes, so
     * "minecraft:hud/heart/absorbing_full 0 20" compares as "full 0 20".
     */
    private static String frame(Main game, String arg) {
        return String.join(", ", game.frame(arg)).replaceAll("minecraft:hud/(heart/)?(absorbing_)?", "");
    }

    @Test
    public void drawsGoldenHeartsOnHealthRow() throws Exception {
        assertEquals(ARMOR + ", full 0 20, full 8 20, full 16 20, half 24 20", frame(new Main(), "20/7"));
        assertEquals(ARMOR, frame(new Main(), "20/0"));
    }

    /**
     * With 20/1 the line count is ceil(21/20) = 2, which would put armor at 20 - 2 * 10 = 0; the
     * expected y 10 is one line's worth.
     */
    @Test
    public void hidesVanillaRowAndKeepsArmorAsForOneLine() throws Exception {
        // 20 + 1 占两行心。
        assertEquals(ARMOR + ", half 0 20", frame(new Main(), "20/1"));
    }

    @Test
    public void hardcoreUsesHardcoreSprites() throws Exception {
        Main game = new Main();
        game.frame("hardcore");
        game.frame("20/3");
        assertEquals(ARMOR + ", full_hardcore 0 20, container_hardcore_blinking 0 20 additive, "
                + "half_hardcore 8 20, container_hardcore_blinking 8 20 additive", frame(game, "20/2"));
    }

    @Test
    public void flashesForOneSecondAfterDamage() throws Exception {
        Main game = new Main();
        game.frame("20/3");
        // The hearts show the previous absorption of 3 (full plus half), each with an additive
        // blinking container.
        assertEquals(ARMOR + ", full 0 20, container_blinking 0 20 additive, half 8 20, container_blinking 8 20 additive",
                frame(game, "20/1"));
        Thread.sleep(1100);
        assertEquals(ARMOR + ", half 0 20", frame(game, "20/1"));
        // 只掉血也闪。
        assertEquals(ARMOR + ", half 0 20, container_blinking 0 20 additive", frame(game, "18/1"));
    }

    @Test
    public void offsetsRegeneratingAndLowHealthHearts() throws Exception {
        Main game = new Main();
        // frame() ages the player one tick before drawing, so this becomes 3.
        game.player.field_6012 = 2;
        // age 3：第 0 颗回血上移 2，第 1 颗 (3 + 1 * 3) % 6 == 0 下移 1。
        assertEquals(ARMOR + ", full 0 18, full 8 21", frame(game, "4/4/0"));
    }
}

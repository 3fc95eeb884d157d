/*
 * Replaces the vanilla absorption hearts with an overlay drawn on the health row after the vanilla
 * hearts are drawn. One ModifyArg passes zero absorption to the heart renderer so vanilla draws
 * none. Another tells the armor bar there is a single health row. The TAIL injection then reads
 * absorption from the player and draws golden hearts starting at x. Four per-instance fields carry
 * the last absorption and health between frames, so any drop starts a one-second flash that
 * alternates the pre-damage and current amounts.
 */
package com.calronix.goldenheartoverlay.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {
    /**
     * Golden heart sprites, chosen by getTexture from the hardcore, half and blinking flags.
     */
    private static final class_2960 ABSORBING_FULL = class_2960.method_60656("hud/heart/absorbing_full");
    private static final class_2960 ABSORBING_HALF = class_2960.method_60656("hud/heart/absorbing_half");
    private static final class_2960 ABSORBING_FULL_BLINKING = class_2960.method_60656("hud/heart/absorbing_full_blinking");
    private static final class_2960 ABSORBING_HALF_BLINKING = class_2960.method_60656("hud/heart/absorbing_half_blinking");

    private static final class_2960 ABSORBING_FULL_HARDCORE = class_2960.method_60656("hud/heart/absorbing_full_hardcore");
    private static final class_2960 ABSORBING_HALF_HARDCORE = class_2960.method_60656("hud/heart/absorbing_half_hardcore");
    private static final class_2960 ABSORBING_FULL_HARDCORE_BLINKING = class_2960.method_60656("hud/heart/absorbing_full_hardcore_blinking");
    private static final class_2960 ABSORBING_HALF_HARDCORE_BLINKING = class_2960.method_60656("hud/heart/absorbing_half_hardcore_blinking");

    /**
     * Container sprites drawn additively over each golden heart on blinking frames.
     */
    private static final class_2960 CONTAINER_BLINKING = class_2960.method_60656("hud/heart/container_blinking");
    private static final class_2960 CONTAINER_HARDCORE_BLINKING = class_2960.method_60656("hud/heart/container_hardcore_blinking");

    /**
     * A value of -1 means no frame has been seen yet. The first overlay call seeds both fields, so
     * the first frame never counts as damage.
     */
    private int goldenHeartOverlay$lastAbsorption = -1;
    private int goldenHeartOverlay$lastHealth = -1;
    /**
     * Golden heart amount from before the last drop, drawn on the flash frames until flashUntil.
     */
    private int goldenHeartOverlay$flashAbsorption = 0;
    private long goldenHeartOverlay$flashUntil = 0L;

    // 让原版不绘制吸收心行，吸收心改由下方的叠加层绘制。
    @ModifyArg(
            method = "method_1760",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_329;method_37298(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIIIFIIIZ)V",
                    remap = false
            ),
            index = 9,
            remap = false
    )
    private int goldenHeartOverlay$removeVanillaAbsorptionRow(int absorption) {
        // Argument 9 is the absorption count. Zero leaves the vanilla absorption row empty, so the
        // overlay must read absorption from the player itself.
        return 0;
    }

    /**
     * Argument 4 of the armor call is the health row count. Forcing it to 1 keeps the armor placed
     * as if only one heart row existed.
     */
    @ModifyArg(
            method = "method_1760",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_329;method_58478(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIII)V",
                    remap = false
            ),
            index = 4,
            remap = false
    )
    private int goldenHeartOverlay$keepArmorAboveVisibleHeartRow(int healthBarLines) {
        // 装备栏渲染时按一行血量计算高度，使其紧贴可见的心行；不改血量行计算。
        return 1;
    }

    // TAIL：在原版血量绘制结束后再叠加绘制吸收心。
    @Inject(method = "method_37298", at = @At("TAIL"), remap = false)
    private void goldenHeartOverlay$drawAbsorptionOverlay(class_332 context, class_1657 player, int x, int y, int lines,
                                                          int regeneratingHeartIndex, float maxHealth,
                                                          int vanillaLastHealth, int health, int ignoredAbsorption,
                                                          boolean vanillaBlinking, CallbackInfo ci) {
        // 第 10 个参数已被改为 0，吸收值直接从玩家读取。
        int absorption = class_3532.method_15386(player.method_6067());
        // Wall-clock milliseconds keep the flash length and blink rate the same at any frame rate.
        long now = System.currentTimeMillis();

        if (goldenHeartOverlay$lastAbsorption < 0) {
            goldenHeartOverlay$lastAbsorption = absorption;
            goldenHeartOverlay$lastHealth = health;
        }

        // 检测本 HUD 实例上的掉血或掉金心，准备临时闪烁。
        boolean tookDamage = absorption < goldenHeartOverlay$lastAbsorption || health < goldenHeartOverlay$lastHealth;
        // A drop in either value counts, so losing plain health also flashes the golden hearts.
        // For example, going from 8 to 4 absorption stores 8.
        if (tookDamage) {
            // 记住打掉前的金心量。
            goldenHeartOverlay$flashAbsorption = Math.max(goldenHeartOverlay$lastAbsorption, absorption);
            goldenHeartOverlay$flashUntil = now + 1000L;
        }

        goldenHeartOverlay$lastAbsorption = absorption;
        goldenHeartOverlay$lastHealth = health;

        // 是否处于自定义闪烁窗口内。
        boolean customFlashActive = now < goldenHeartOverlay$flashUntil;
        // 自定义闪烁每 150ms 翻一次，交替绘制受伤前的金心量和实际金心量。
        boolean showPreviousDamageState = customFlashActive && ((goldenHeartOverlay$flashUntil - now) / 150L) % 2L == 0L;
        // With flashUntil 1000 ms ahead, remaining times 1000 to 900 give 6 (even, previous
        // amount), 899 to 750 give 5 (current amount), and so on down to 0 (previous amount).
        int amountToDraw = showPreviousDamageState ? goldenHeartOverlay$flashAbsorption : absorption;
        // Nothing is drawn when there is no absorption, or on a previous-state frame whose stored
        // amount is 0.
        if (amountToDraw <= 0) {
            return;
        }

        boolean hardcore = player.method_37908().method_8401().method_152();
        // 原版闪烁或自定义闪烁帧时，在金心上叠加闪烁容器。
        boolean useBlinkingTexture = showPreviousDamageState || vanillaBlinking;

        // 金心需要的格子数（向上取整）。
        int heartCount = class_3532.method_15386(amountToDraw / 2.0F);
        // For example, 5 absorption gives 3 hearts, and only index 2 matches 2*2+1 == 5, so it is
        // drawn as a half heart.
        for (int heartIndex = 0; heartIndex < heartCount; heartIndex++) {
            // 金心量为奇数时，最后一颗是半颗。
            boolean isHalfHeart = (heartIndex * 2 + 1) == amountToDraw;
            // 回血动画中的那颗心上移 2；生命值不高于 4 时随 tick 抖动。
            int yOffset = heartIndex == regeneratingHeartIndex ? -2 : 0;
            // At 4 health or less, the hearts where (field_6012 + index*3) % 6 is 0 drop by one
            // pixel, so the shift moves along the row.
            if (player.method_6032() <= 4.0F && ((player.field_6012 + heartIndex * 3) % 6) == 0) {
                yOffset += 1;
            }

            class_2960 heartTexture = goldenHeartOverlay$getTexture(hardcore, isHalfHeart, false);
            // Hearts are 8 px apart but drawn 9 px wide, so neighbours overlap by one pixel. All
            // of them stay on row y with no wrapping.
            int heartX = x + heartIndex * 8;
            int heartY = y + yOffset;
            context.method_52706(heartTexture, heartX, heartY, 9, 9);

            if (useBlinkingTexture) {
                // 以加法混合在金心上叠加一层闪烁容器。
                RenderSystem.enableBlend();
                // SRC_ALPHA with ONE adds the container's colour, brightening the heart beneath.
                // Restoring the default blend function afterwards keeps later HUD draws from being
                // additive.
                RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
                class_2960 blinkTex = hardcore ? CONTAINER_HARDCORE_BLINKING : CONTAINER_BLINKING;
                context.method_52706(blinkTex, heartX, heartY, 9, 9);
                RenderSystem.defaultBlendFunc();
            }
        }
    }

    // 按极限模式、半心和闪烁选择金心纹理。
    private static class_2960 goldenHeartOverlay$getTexture(boolean hardcore, boolean isHalf, boolean blinking) {
        // Hardcore is checked first, then half, then blinking, giving one of eight sprites.
        if (hardcore) {
            if (isHalf) {
                return blinking ? ABSORBING_HALF_HARDCORE_BLINKING : ABSORBING_HALF_HARDCORE;
            }
            return blinking ? ABSORBING_FULL_HARDCORE_BLINKING : ABSORBING_FULL_HARDCORE;
        }
        if (isHalf) {
            return blinking ? ABSORBING_HALF_BLINKING : ABSORBING_HALF;
        }
        return blinking ? ABSORBING_FULL_BLINKING : ABSORBING_FULL;
    }
}

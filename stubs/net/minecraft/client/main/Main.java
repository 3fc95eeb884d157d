// 替身：Minecraft 客户端，加载模组后每个参数画一帧 HUD。
package net.minecraft.client.main;

import java.util.List;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.*;

public class Main {
    public final class_1657 player = new class_1657();
    private final class_329 hud;

    public Main() throws Exception {
        StandInLoader.load();
        hud = new class_329();
    }

    // 按参数画一帧（见 README），玩家长一 tick。
    public List<String> frame(String arg) {
        class_332 context = new class_332();
        String[] fields = arg.split("/");
        if (arg.equals("hardcore")) {
            player.world.hardcore = true;
        } else {
            player.health = Float.parseFloat(fields[0]);
            player.absorption = Float.parseFloat(fields[1]);
            player.field_6012++;
            hud.method_1760(context, player, fields.length > 2 ? Integer.parseInt(fields[2]) : -1);
        }
        return context.drawn;
    }

    /**
     * Prints one frame per argument; Minecraft's Main parses options and starts the client
     * instead.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        for (String arg : args) {
            System.out.println(arg + ": " + game.frame(arg));
            Thread.sleep(50);
        }
    }
}

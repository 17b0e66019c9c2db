// Stand-in for Minecraft's client main: calls the client entrypoints, then runs the client at 20 ticks a
// second and applies the lines typed on standard input (a player's actions and the world around them).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1714;
import net.minecraft.class_1713;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2350;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_742;
import net.minecraft.class_7923;

public final class Main {
    private static final String END = "\u0000end";

    private final class_310 client = class_310.method_1551();
    private final List<Object> modMenu;
    private int mouseX, mouseY;

    private Main(List<Object> modMenu) { this.modMenu = modMenu; }

    public static void run(List<Object> clientEntrypoints, List<Object> modMenuEntrypoints) throws InterruptedException {
        for (Object entrypoint : clientEntrypoints) ((ClientModInitializer) entrypoint).onInitializeClient();
        new Main(modMenuEntrypoints).loop();
    }

    private void loop() throws InterruptedException {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {}
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        int waitTicks = 0;
        while (true) {
            long next = System.nanoTime() + 50_000_000L;
            // Lines are applied between ticks; a wait holds back the lines after it.
            for (String line; waitTicks == 0 && (line = lines.poll()) != null; ) {
                if (line.equals(END) || line.trim().equals("quit")) return;
                try {
                    waitTicks = apply(line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("[error] " + line + ": " + e);
                }
            }
            if (waitTicks > 0) waitTicks--;
            client.tick();
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
        }
    }

    /** Applies one typed line; returns the ticks to wait before the next. */
    private int apply(String[] a) {
        switch (a[0]) {
            case "join" -> client.join(a[1]);
            case "player" -> {
                class_742 other = null;
                for (class_742 p : client.field_1687.method_18456()) if (p.method_5477().getString().equals(a[1])) other = p;
                if (other == null) client.field_1687.method_18456().add(other = new class_742(a[1]));
                other.setPos(d(a[2]), d(a[3]), d(a[4]));
            }
            case "tp" -> client.field_1724.setPos(d(a[1]), d(a[2]), d(a[3]));
            case "block" -> client.field_1687.setBlock(pos(a, 1), class_7923.register(class_7923.field_41175, a[4]));
            case "aim" -> {
                if (a[1].equals("none")) {
                    class_243 eye = client.field_1724.method_33571();
                    client.field_1765 = class_3965.missed(new class_2338((int) eye.field_1352, (int) eye.field_1351, (int) eye.field_1350));
                } else {
                    class_2338 pos = pos(a, 1);
                    client.field_1765 = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
                }
            }
            case "use" -> client.rightClick();
            case "give" -> client.field_1724.method_31548().give(class_7923.register(class_7923.field_41178, a[1]), Integer.parseInt(a[2]));
            case "recipe" -> class_1714.RECIPES.put(class_7923.register(class_7923.field_41178, a[1]), class_7923.register(class_7923.field_41178, a[2]));
            case "clickslot" -> client.field_1761.method_2906(client.field_1724.field_7512.field_7763, Integer.parseInt(a[1]), 0, class_1713.field_7790, client.field_1724);
            case "key" -> {
                int code = Integer.parseInt(a[1]);
                if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
                else class_304.press(code);
            }
            case "bind" -> System.out.println(class_304.bind(a[1], Integer.parseInt(a[2])) ? "[bound] " + a[1] + " to " + a[2] : "[no key binding] " + a[1]);
            case "click" -> {
                mouseX = Integer.parseInt(a[1]);
                mouseY = Integer.parseInt(a[2]);
                if (client.field_1755 != null) client.field_1755.method_25402(mouseX, mouseY, 0);
            }
            case "type" -> {
                if (client.field_1755 != null) for (char c : String.join(" ", List.of(a).subList(1, a.length)).toCharArray()) client.field_1755.method_25400(c, 0);
            }
            case "scroll" -> {
                if (client.field_1755 != null) client.field_1755.method_25401(d(a[1]), d(a[2]), 0, d(a[3]));
            }
            case "wait" -> { return (int) Math.round(d(a[1]) * 20); }
            case "screen" -> {
                if (client.field_1755 == null) {
                    System.out.println("[no screen]");
                } else {
                    class_332 frame = new class_332();
                    client.field_1755.method_25394(frame, mouseX, mouseY, 0);
                    print(client.field_1755.getTitle().getString(), frame);
                }
            }
            case "hud" -> print("HUD", client.renderHud());
            case "modmenu" -> {
                for (Object api : modMenu) client.method_1507(((ModMenuApi) api).getModConfigScreenFactory().create(client.field_1755));
            }
            default -> System.out.println("[unknown command] " + a[0]);
        }
        return 0;
    }

    private static void print(String title, class_332 frame) {
        System.out.println("--- " + title + " ---");
        for (String line : frame.drawn) System.out.println("  " + line);
    }

    private static double d(String s) { return Double.parseDouble(s); }

    private static class_2338 pos(String[] a, int i) {
        return new class_2338(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }
}

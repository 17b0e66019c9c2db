package autologout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_742;

/**
 * Drives the stand-in client directly: a fresh world and config, ticks, what is printed, and the
 * open screen's own widgets.
 */
final class TestSupport {
    static final class_310 client = class_310.method_1551();

    /** Deletes the config files and joins a new world. */
    static void freshWorld() throws Exception {
        Path config = Path.of("run", "config");
        Files.deleteIfExists(config.resolve("autologout.json"));
        Files.deleteIfExists(config.resolve("autologout_actions.json"));
        AutoLogoutClient.config = new LogoutConfig();
        AutoLogoutClient.actionRunner = new autologout.actions.ActionRunner();
        ReconnectHandler.cancel();
        output(() -> client.join("test.server:25565"));
    }

    static class_742 player(String name, double x, double y, double z) {
        class_742 p = new class_742(name);
        p.setPos(x, y, z);
        client.field_1687.method_18456().add(p);
        return p;
    }

    /** What the stand-ins print while the task runs. */
    static String output(Runnable task) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            task.run();
        } finally {
            System.setOut(stdout);
        }
        return printed.toString();
    }

    static String ticks(int n) {
        return output(() -> {
            for (int i = 0; i < n; i++) client.tick();
        });
    }

    static List<String> screen() {
        class_332 frame = new class_332();
        client.field_1755.method_25394(frame, 0, 0, 0);
        return frame.drawn;
    }

    static String hud() {
        return String.join("\n", client.renderHud().drawn);
    }

    /** Clicks the middle of the n-th drawn widget or item whose line starts with the prefix. */
    static void click(String prefix, int n) {
        Pattern at = Pattern.compile(" at (\\d+),(\\d+)(?: size (\\d+)x)?");
        for (String line : screen()) {
            if (line.startsWith(prefix) && n-- == 0) {
                Matcher m = at.matcher(line);
                m.find();
                int x = Integer.parseInt(m.group(1)) + (m.group(3) == null ? 8 : Integer.parseInt(m.group(3)) / 2);
                output(() -> client.field_1755.method_25402(x, Integer.parseInt(m.group(2)) + 8, 0));
                return;
            }
        }
        throw new AssertionError("no " + prefix + " on " + screen());
    }

    static void click(String button) {
        click("button \"" + button + "\"", 0);
    }

    /** Clicks the n-th text field, clears it and types the text. */
    static void type(int field, String text) {
        click("field", field);
        class_437 s = client.field_1755;
        for (int i = 0; i < 20; i++) s.method_25404(259, 0, 0);
        for (char c : text.toCharArray()) s.method_25400(c, 0);
    }
}

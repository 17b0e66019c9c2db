/*
 * Runs the client once through Launcher.main with scripted input lines fed on System.in, captures
 * everything printed on System.out, and then reads the saved actions file. Both config files are
 * deleted first, so the run starts from defaults and the actions file holds only what this script
 * recorded. Each test then checks the captured text or that file.
 */
package autologout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the stand-in client once, through the stand-in loader and the mod's mixins, with a
 * player's typed lines, and reads what it prints.
 */
class ClientTest {
    static String out;
    static String actions;

    @BeforeAll
    static void play() throws Exception {
        Path config = Path.of("run", "config");
        Files.deleteIfExists(config.resolve("autologout.json"));
        Files.deleteIfExists(config.resolve("autologout_actions.json"));
        // One scripted input per line: key presses, waits in seconds, clicks at screen
        // coordinates, placing and aiming at blocks, using, and clicking slots, run in order.
        String lines = String.join("\n",
                "join play.example:25565",
                "key 344", "wait 0.2", "screen", "key 256", "wait 0.1",
                "modmenu", "screen", "key 256",
                // Click GUI Slot, then a slot of a chest
                "key 344", "wait 0.2", "click 300 140", "wait 0.1", "click 10 95",
                "block 2 64 0 chest", "aim 2 64 0", "use", "clickslot 3", "wait 0.1",
                // Look At XYZ, on a block and on nothing
                "key 344", "wait 0.2", "click 300 140", "wait 0.1", "click 10 270",
                "aim 10 64 4", "use", "aim none", "use",
                "key 344", "wait 0.2", "click 300 140", "wait 0.1", "click 10 270",
                "aim none", "use", "wait 0.1");
        PrintStream stdout = System.out;
        InputStream stdin = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush so every printed line reaches the buffer; the original streams are put back in
        // finally even if the launcher throws.
        System.setOut(new PrintStream(printed, true));
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        try {
            Launcher.main(new String[0]);
        } finally {
            System.setOut(stdout);
            System.setIn(stdin);
        }
        out = printed.toString();
        // Whitespace is stripped so the assertions can match compact JSON whatever layout the file
        // was saved with.
        actions = Files.readString(config.resolve("autologout_actions.json")).replaceAll("\\s", "");
    }

    @Test
    void loadsThroughTheClientEntrypoint() {
        assertTrue(out.startsWith("[AutoLogout] Loaded!"), out);
    }

    /**
     * Splitting on the header gives one more part than it has occurrences, so 3 parts means the
     * settings screen was shown exactly twice.
     */
    @Test
    void rightShiftAndModMenuOpenTheSettings() {
        // Once from Right Shift, once from Mod Menu's Configure button.
        assertEquals(3, out.split("\\[screen] AutoLogout Settings\n--- AutoLogout Settings ---").length, out);
    }

    @Test
    void theNextSlotClickedIsRecorded() {
        // The recording line comes between the chest use and the click, so the slot is taken
        // before the click is sent, and it is saved as the first action.
        assertTrue(out.contains("[use block] 2 64 0 minecraft:chest\n[chat] [AutoLogout] Recorded slot: 3\n[click] slot 3"), out);
        assertTrue(actions.startsWith("[{\"type\":\"click_slot\",\"slot\":3}"), actions);
    }

    @Test
    void theNextRightClickIsRecordedAndConsumed() {
        assertTrue(out.contains("[chat] [AutoLogout] Look target set: 10 64 4"), out);
        assertFalse(out.contains("[use block] 10 64 4"), out);
        // Eyes at 0 65.62 0 looking south: 10 blocks ahead.
        assertTrue(out.contains("[chat] [AutoLogout] Look target set: 0 65 10"), out);
        // With limit -1 a trailing empty part is kept, so parts minus one is exactly the number of
        // [use item] lines: one of the three uses, while the other two were taken as look targets.
        assertEquals(1, out.split("\\[use item]", -1).length - 1, out);
        assertTrue(actions.contains("{\"type\":\"look_at\",\"x\":10,\"y\":64,\"z\":4}"), actions);
    }
}

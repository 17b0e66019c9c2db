/*
 * Drives whole action lists through ActionRunner and single actions through start and tick,
 * capturing what each prints and checking those lines, inventory counts, the player's yaw and the
 * saved JSON. The client is initialized once in load, which also registers the INGOT to BLOCK
 * recipe; each test then resets the world and takes the runner held statically by
 * AutoLogoutClient. Containers are opened with RightClickNearestAction before CraftAction or
 * DepositItemAction runs, because both need an open screen.
 */
package autologout;

import static autologout.TestSupport.client;
import static autologout.TestSupport.output;
import static autologout.TestSupport.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import autologout.actions.Action;
import autologout.actions.ActionRunner;
import autologout.actions.CommandAction;
import autologout.actions.CraftAction;
import autologout.actions.DepositItemAction;
import autologout.actions.GotoAction;
import autologout.actions.RightClickNearestAction;
import autologout.actions.WaitAction;

import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_315;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Running a sequence and each action's own work, on the stand-in world.
 */
class ActionsTest {
    /**
     * count compares items with ==, so tests must give and craft these exact registered instances.
     */
    static final class_1792 INGOT = class_7923.register(class_7923.field_41178, "iron_ingot");
    static final class_1792 BLOCK = class_7923.register(class_7923.field_41178, "iron_block");
    ActionRunner runner;

    @BeforeAll
    static void load() throws Exception {
        TestSupport.freshWorld();
        output(() -> new AutoLogoutClient().onInitializeClient());
        // Registered once before any test; this is the entry CraftAction uses to turn 9 ingots
        // into one block in the craft tests.
        class_1714.RECIPES.put(INGOT, BLOCK);
    }

    @BeforeEach
    void fresh() throws Exception {
        TestSupport.freshWorld();
        // Read after freshWorld; it is the static runner on AutoLogoutClient rather than a new
        // one, and the run test hands this same instance to ActionsScreen.
        runner = AutoLogoutClient.actionRunner;
    }

    /**
     * Starts the action, then ticks until tick returns true, capturing all output; the 10000 cap
     * only ends a loop that would never finish, so a stuck action fails an assertion instead of
     * hanging.
     */
    static String run(Action a) {
        return output(() -> {
            a.start();
            for (int i = 0; i < 10000 && !a.tick(); i++) {}
        });
    }

    /**
     * Sums stack sizes over the main inventory, counting only stacks of exactly this item, so
     * stacks of 64 and 5 ingots give 69.
     */
    static int count(class_1792 item) {
        int n = 0;
        for (class_1799 s : client.field_1724.method_31548().main) if (s.method_7909() == item) n += s.method_7947();
        return n;
    }

    /**
     * Registers id as a block entry and places it at those absolute world coordinates.
     */
    static void block(int x, int y, int z, String id) {
        client.field_1687.setBlock(new class_2338(x, y, z), class_7923.register(class_7923.field_41175, id));
    }

    @Test
    void testRunRunsEveryStepInOrder() throws Exception {
        // One block for each step that searches or targets: the chest is clicked by position, the
        // lever at 0 66 3 lies within radius 5, and the crafting table at -3 64 0 within radius
        // 10.
        block(2, 64, 0, "chest");
        block(0, 66, 3, "lever");
        block(-3, 64, 0, "crafting_table");
        client.field_1724.method_31548().give(INGOT, 69);
        // Eleven steps, one of each kind, written as the file runner.load reads, so the chat lines
        // number them 2/11 to 11/11.
        Files.writeString(Path.of("run", "config", "autologout_actions.json"), "[{\"type\":\"command\",\"value\":\"/home\"},"
                + "{\"type\":\"command\",\"value\":\"hi\"},{\"type\":\"wait\",\"seconds\":1},{\"type\":\"swap_slot\",\"slot\":1},"
                + "{\"type\":\"use_item\"},{\"type\":\"click_block\",\"x\":2,\"y\":64,\"z\":0},{\"type\":\"click_slot\",\"slot\":29},"
                + "{\"type\":\"close_gui\"},{\"type\":\"look_at\",\"x\":0,\"y\":64,\"z\":-9},{\"type\":\"click_nearest_button\",\"radius\":5},"
                + "{\"type\":\"right_click_nearest\",\"blockType\":\"crafting\",\"radius\":10}]");
        runner.load();
        TestSupport.output(() -> client.method_1507(new ActionsScreen(runner)));
        // The screen is already closed right after the click, before any tick has run.
        TestSupport.click("Test Run");
        assertNull(client.field_1755);
        // Forty ticks cover the 20-tick wait plus the six-tick commands and the one-tick steps; a
        // value starting with / goes out as a command and hi goes out as chat.
        String out = ticks(40);
        assertEquals(String.join("\n", "[command sent] /home", "[chat] [AutoLogout] [2/11] CMD: hi", "[chat sent] hi",
                "[chat] [AutoLogout] [3/11] WAIT: 1s", "[chat] [AutoLogout] [4/11] HOTBAR SLOT: 2",
                "[chat] [AutoLogout] [5/11] USE ITEM (PPM)", "[use item] minecraft:iron_ingot",
                "[chat] [AutoLogout] [6/11] CLICK BLOCK: 2 64 0", "[use block] 2 64 0 minecraft:chest",
                "[chat] [AutoLogout] [7/11] CLICK SLOT: 29", "[click] slot 29 button 0 PICKUP",
                "[chat] [AutoLogout] [8/11] CLOSE GUI", "[close container] 1", "[screen] none",
                "[chat] [AutoLogout] [9/11] LOOK AT: 0 64 -9",
                "[chat] [AutoLogout] [10/11] NEAREST BUTTON: 5m", "[use block] 0 66 3 minecraft:lever",
                "[chat] [AutoLogout] [11/11] RCLICK: crafting", "[chat] [AutoLogout] Found minecraft:crafting_table at -3 64 0",
                "[use block] -3 64 0 minecraft:crafting_table", "[chat] [AutoLogout] All actions completed!\n"), out);
        // swap_slot 1 is labelled HOTBAR SLOT: 2 but leaves field_7545 at 1: the stored slot is
        // zero-based and the label adds one.
        assertEquals(1, client.field_1724.method_31548().field_7545);
        assertEquals(69, count(INGOT));
        // This is the look_at yaw with the eyes at x 0 z 0: dx 0.5 and dz -8.5 give atan2(-8.5,
        // 0.5) = -86.63 degrees, minus 90 = -176.63, and nothing later in the run changed it.
        assertEquals(-176.63f, client.field_1724.method_36454(), 0.01f);
        assertFalse(runner.isRunning());
    }

    @Test
    void runnerFinishesOneActionPerTickAndKeepsItsListInBounds() {
        for (int i = 0; i < 3; i++) runner.addAction(new CommandAction("/c" + i));
        // The next four calls are at an edge or out of range and leave the list as it is; only
        // moveDown(0) then swaps the first two, giving c1, c0, c2.
        runner.moveUp(0);
        runner.moveDown(2);
        runner.removeAction(-1);
        runner.removeAction(3);
        runner.moveDown(0);
        assertEquals(List.of("CMD: /c1", "CMD: /c0", "CMD: /c2"), runner.getActions().stream().map(Action::getLabel).toList());
        // Six ticks send /c1 and leave the runner on index 1; five more are not enough for /c0,
        // which a command sends on its own sixth tick.
        output(runner::start);
        assertTrue(ticks(6).contains("/c1"));
        assertEquals(1, runner.getCurrentIndex());
        assertFalse(ticks(5).contains("/c0"));
    }

    @Test
    void everySavedTypeLoadsAndSavesTheSame() throws Exception {
        String saved = "[{\"type\":\"command\",\"value\":\"/x\"},{\"type\":\"wait\",\"seconds\":2},{\"type\":\"use_item\"},"
                + "{\"type\":\"click_slot\",\"slot\":4},{\"type\":\"close_gui\"},{\"type\":\"click_block\",\"x\":1,\"y\":2,\"z\":3},"
                + "{\"type\":\"goto\",\"x\":4,\"y\":5,\"z\":6},{\"type\":\"swap_slot\",\"slot\":7},{\"type\":\"click_nearest_button\",\"radius\":3},"
                + "{\"type\":\"look_at\",\"x\":7,\"y\":8,\"z\":9},{\"type\":\"right_click_nearest\",\"blockType\":\"chest\",\"radius\":10},"
                + "{\"type\":\"teleport\"},{\"type\":\"craft\",\"itemId\":\"minecraft:iron_block\",\"count\":0},"
                + "{\"type\":\"deposit_item\",\"itemId\":\"minecraft:diamond\"}]";
        Path file = Path.of("run", "config", "autologout_actions.json");
        Files.writeString(file, saved);
        runner.load();
        // Fourteen entries are written but thirteen load: the teleport entry at index 11 is
        // dropped, so the save is expected to equal the input minus that one element.
        assertEquals(13, runner.getActions().size());
        List<JsonElement> expected = new ArrayList<>(JsonParser.parseString(saved).getAsJsonArray().asList());
        expected.remove(11);
        runner.save();
        assertEquals(expected, JsonParser.parseString(Files.readString(file)).getAsJsonArray().asList());
        // Labels show derived values: slot 7 reads 8, count 0 reads (all), and item ids lose the
        // part before the colon.
        assertEquals(List.of("CMD: /x", "WAIT: 2s", "USE ITEM (PPM)", "CLICK SLOT: 4", "CLOSE GUI", "CLICK BLOCK: 1 2 3", "GOTO: 4 5 6",
                "HOTBAR SLOT: 8", "NEAREST BUTTON: 3m", "LOOK AT: 7 8 9", "RCLICK: chest", "CRAFT: iron_block (all)", "DEPOSIT ALL: diamond"),
                runner.getActions().stream().map(Action::getLabel).toList());
        // A craft entry with no count gets the same (all) label as count 0.
        JsonObject noCount = JsonParser.parseString("{\"type\":\"craft\",\"itemId\":\"a:b\"}").getAsJsonObject();
        assertEquals("CRAFT: b (all)", Action.fromJson(noCount).getLabel());
    }

    @Test
    void commandIsSentOnTheSixthTickWithTheScreenClosed() {
        // An open screen shows that the command closes it: [screen] none comes out on the same
        // tick as the command.
        TestSupport.output(() -> client.method_1507(new LogoutScreen()));
        CommandAction a = new CommandAction("/spawn");
        a.start();
        for (int i = 0; i < 5; i++) assertFalse(a.tick());
        assertEquals("[screen] none\n[command sent] /spawn\n", output(() -> assertTrue(a.tick())));
        // WaitAction(1) returns true on its 20th tick, so one second counts as 20 ticks.
        WaitAction w = new WaitAction(1);
        w.start();
        for (int i = 0; i < 19; i++) assertFalse(w.tick());
        assertTrue(w.tick());
    }

    @Test
    void craftFillsTheGridAndTakesResultsUntilCountOrOutOfMaterials() {
        block(1, 64, 0, "crafting_table");
        client.field_1724.method_31548().give(INGOT, 20);
        // The table is opened first; without an open crafting screen CraftAction only waits and
        // gives up, as the next test shows.
        output(new RightClickNearestAction("crafting", 10)::start);
        // At 9 ingots a block, 20 ingots make 1 block and leave 11.
        assertTrue(run(new CraftAction("minecraft:iron_block", 1)).endsWith("[chat] [AutoLogout] Crafted 1 (done!)\n"));
        assertEquals(1, count(BLOCK));
        assertEquals(11, count(INGOT));
        // Count 0 crafts until materials run out: 11 ingots make 1 more block and leave 2.
        assertTrue(run(new CraftAction("minecraft:iron_block", 0)).endsWith("[chat] [AutoLogout] Crafted 1 (out of materials)\n"));
        assertEquals(2, count(BLOCK));
        assertEquals(2, count(INGOT));
        CraftAction all = new CraftAction("minecraft:iron_block", 0);
        client.field_1724.method_31548().give(INGOT, 25);
        // 2 left plus 25 given = 27 ingots, 27 / 9 = 3 blocks, none left over.
        assertTrue(run(all).contains("Found 27 iron_ingot -> can craft 3 blocks"));
        assertEquals(5, count(BLOCK));
        assertEquals(0, count(INGOT));
        client.field_1724.method_31548().give(BLOCK, 59);
        client.field_1724.method_31548().give(INGOT, 64);
        // Blocks grow to one stack of 64, plus one stack of ingots and 34 of dirt, so no slot is
        // free: the craft reports 0 and the block count stays 64.
        client.field_1724.method_31548().give(class_7923.register(class_7923.field_41178, "dirt"), 34 * 64);
        assertTrue(run(new CraftAction("minecraft:iron_block", 1)).endsWith("Crafted 0 (inventory full)\n"));
        assertEquals(64, count(BLOCK));
    }

    @Test
    void craftAndDepositGiveUpWithoutAContainer() {
        CraftAction craft = new CraftAction("minecraft:iron_block", 1);
        craft.start();
        // Craft waits 101 ticks and gives up on the 102nd; deposit gives up one tick sooner, on
        // its 101st.
        for (int i = 0; i < 101; i++) assertFalse(craft.tick());
        assertTrue(output(() -> assertTrue(craft.tick())).contains("No crafting table!"));
        DepositItemAction deposit = new DepositItemAction("minecraft:iron_ingot");
        deposit.start();
        for (int i = 0; i < 100; i++) assertFalse(deposit.tick());
        assertTrue(output(() -> assertTrue(deposit.tick())).contains("No container open!"));
    }

    @Test
    void depositShiftClicksEveryStackOfTheItemIntoTheChest() {
        block(2, 64, 0, "chest");
        client.field_1724.method_31548().give(INGOT, 100);
        client.field_1724.method_31548().give(BLOCK, 3);
        // Radius 3 reaches the chest at 2 64 0, and its open screen is what the deposit fills.
        output(new RightClickNearestAction("chest", 3)::start);
        // The 100 ingots sit as stacks of 64 and 36, so two shift-clicks move them all into chest
        // slots 0 and 1 while the 3 blocks stay.
        assertTrue(run(new DepositItemAction("minecraft:iron_ingot")).endsWith("[AutoLogout] Deposited 2 stacks\n"));
        assertEquals(0, count(INGOT));
        assertEquals(3, count(BLOCK));
        assertEquals(64, client.field_1724.field_7512.method_7611(0).method_7677().method_7947());
        assertEquals(36, client.field_1724.field_7512.method_7611(1).method_7677().method_7947());
        // Slot 0 already holds a full 64 ingots, so filling slots 1 to 26 with full block stacks
        // leaves no room: the deposit moves 0 stacks and all 10 ingots stay.
        for (int i = 1; i < 27; i++) client.field_1724.field_7512.method_7611(i).set(new class_1799(BLOCK, 64));
        client.field_1724.method_31548().give(INGOT, 10);
        assertTrue(run(new DepositItemAction("minecraft:iron_ingot")).endsWith("[AutoLogout] Deposited 0 stacks\n"));
        assertEquals(10, count(INGOT));
    }

    @Test
    void gotoWalksUntilWithin1point5ThenReleasesTheKeys() {
        class_315 keys = client.field_1690;
        GotoAction go = new GotoAction(10, 64, 0);
        go.start();
        assertFalse(go.tick());
        assertTrue(keys.field_1894.method_1434() && keys.field_1867.method_1434());
        // Yaw from 0 0 toward the centre 10.5 0.5: atan2(0.5, 10.5) = 2.73 degrees, minus 90 =
        // -87.27.
        assertEquals(-87.27f, client.field_1724.method_36454(), 0.01f);
        // At x 8.9 the distance to 10.5 is 1.6, over 1.5, so walking goes on; at 9.1 it is 1.4,
        // the action ends and both keys are released.
        client.field_1724.setPos(8.9, 64, 0.5);
        assertFalse(go.tick());
        client.field_1724.setPos(9.1, 64, 0.5);
        assertTrue(go.tick());
        assertFalse(keys.field_1894.method_1434() || keys.field_1867.method_1434());
        // Stuck where it is: jumps, then gives up after 1200 ticks.
        client.field_1724.setPos(0, 64, 0);
        // Restarting counts the 1200 ticks afresh; field_1903 is pressed at some point during them
        // while field_1894 stays held, and tick 1201 ends the action with both released.
        go.start();
        boolean jumped = false;
        for (int i = 0; i < 1200; i++) {
            assertFalse(go.tick());
            jumped |= keys.field_1903.method_1434();
        }
        assertTrue(jumped && keys.field_1894.method_1434());
        assertTrue(go.tick());
        assertFalse(keys.field_1894.method_1434() || keys.field_1903.method_1434());
    }
}

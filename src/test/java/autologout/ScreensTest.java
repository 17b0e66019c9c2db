/*
 * Opens the settings, action editor, craft and item picking screens and works them through click,
 * type and the drawn screen lines. Each test resets the world and registers three item ids for the
 * pickers to find. Saved state is checked by loading a new LogoutConfig or ActionRunner from the
 * files, so what passes shows that each change was written, not just held in memory.
 */
package autologout;

import static autologout.TestSupport.click;
import static autologout.TestSupport.client;
import static autologout.TestSupport.screen;
import static autologout.TestSupport.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import autologout.actions.Action;
import autologout.actions.ActionRunner;

import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The settings, safe-player, action editor and item picking screens, through their own widgets.
 */
class ScreensTest {
    LogoutConfig config;
    ActionRunner runner;

    @BeforeEach
    void fresh() throws Exception {
        TestSupport.freshWorld();
        config = AutoLogoutClient.config;
        runner = AutoLogoutClient.actionRunner;
        // Items for the pickers; typing diamond matches both diamond and diamond_block, which
        // gives the count of 2 in the craft test.
        for (String id : List.of("diamond", "diamond_block", "iron_ingot")) class_7923.register(class_7923.field_41178, id);
    }

    /**
     * A separate instance loaded from the file shows what was written, apart from the live config.
     */
    static LogoutConfig saved() {
        LogoutConfig saved = new LogoutConfig();
        saved.load();
        return saved;
    }

    List<String> labels(ActionRunner r) {
        return r.getActions().stream().map(Action::getLabel).toList();
    }

    @Test
    void settingsScreenSavesTogglesPresetsAndRadii() {
        TestSupport.output(() -> client.method_1507(new LogoutScreen()));
        // Each toggle and the 5m preset are saved at once; the preset also turns reconnect on with
        // a delay of 300 s.
        click("Logout: OFF");
        click("Alert: OFF");
        click("5m");
        assertTrue(saved().enabled && saved().alertMode && saved().reconnectEnabled);
        assertEquals(300, saved().reconnectDelay);
        assertTrue(screen().get(10).startsWith("button \"[5m]\""), screen().toString());
        // Typed radii are only written on Save: radius stays 15 on disk after typing 20.
        type(0, "20");
        type(1, "70");
        assertEquals(15, saved().radius);
        click("Save");
        assertEquals(20, saved().radius);
        assertEquals(70, saved().alertRadius);
        assertNull(client.field_1755);
    }

    @Test
    void saveClampsRadiiAndIgnoresNonNumbers() {
        TestSupport.output(() -> client.method_1507(new LogoutScreen()));
        // 0 is clamped up to 1 and 99999 down to 10000; then text that is not a number, or is
        // empty, leaves both values unchanged.
        type(0, "0");
        type(1, "99999");
        click("Save");
        assertEquals(1, config.radius);
        assertEquals(10000, config.alertRadius);
        TestSupport.output(() -> client.method_1507(new LogoutScreen()));
        type(0, "abc");
        type(1, "");
        click("Save");
        assertEquals(1, config.radius);
        assertEquals(10000, config.alertRadius);
    }

    @Test
    void cancelStopsAPendingReconnectAndLogShowsNewestEight() {
        config.reconnectEnabled = true;
        ReconnectHandler.onDisconnect("a:1");
        // Nine entries at distances 1 to 9; the log panel lists the newest eight, Log9 first at y
        // 47, down to Log2, and nothing below it.
        for (int i = 1; i <= 9; i++) AlertOverlay.addAlert("Log" + i, i, 0, 0, 0);
        TestSupport.output(() -> client.method_1507(new LogoutScreen()));
        List<String> s = screen();
        int log = s.indexOf("text \"-- Log --\" at 485,35 #00AAAAAA");
        assertTrue(s.get(log + 1).contains(" Log9 9m\" at 485,47 #00FFAA00"), s.toString());
        assertTrue(s.get(log + 8).contains(" Log2 2m\""));
        assertEquals(log + 9, s.size());
        // Cancel clears the pending reconnect, leaves reconnectDelay at 60 and removes the
        // countdown rows.
        click("Cancel");
        assertFalse(ReconnectHandler.isWaiting());
        assertEquals(60, config.reconnectDelay);
        assertFalse(screen().toString().contains("Cancel"));
        assertFalse(screen().toString().contains("Reconnect in:"));
        click("Actions (0)");
        assertTrue(client.field_1755 instanceof ActionsScreen);
    }

    @Test
    void safePlayersAddIgnoreBlankAndDuplicatesRemoveByRow() {
        TestSupport.output(() -> client.method_1507(new LogoutScreen()));
        // The blank name and the repeated Alice are dropped, so five adds store three names.
        for (String name : List.of("Alice", " ", "Bob", "Alice", "Carol")) {
            type(2, name);
            click("Add");
        }
        assertEquals(List.of("Alice", "Bob", "Carol"), saved().whitelist);
        assertTrue(screen().contains("button \"x\" at 385,236 size 20x20"));
        assertTrue(screen().contains("text \"Bob\" at 220,242 #0055FF55"), screen().toString());
        click("button \"x\"", 1);
        assertEquals(List.of("Alice", "Carol"), saved().whitelist);
    }

    @Test
    void actionEditorAddsEveryTypeMovesRemovesAndSaves() {
        // New XYZ actions default to the floored position, 7.9 64 -3.7 giving 7 64 -4; typing 70
        // in field 1 changes only y.
        client.field_1724.setPos(7.9, 64, -3.7);
        TestSupport.output(() -> client.method_1507(new ActionsScreen(runner)));
        click("> Send Command");
        type(0, "/spawn");
        click("OK");
        click("> Wait (seconds)");
        // Accepting the default wait gives 3 s.
        click("OK");
        click("> Right Click Item");
        click("> Close GUI");
        click("> Click Block XYZ");
        click("OK");
        click("> Walk To XYZ");
        type(1, "70");
        click("OK");
        click("> Switch Hotbar Slot");
        // A non-numeric slot adds nothing; slot 2 is then stored and shown as HOTBAR SLOT: 3.
        type(0, "x");
        click("OK");
        click("> Switch Hotbar Slot");
        type(0, "2");
        click("OK");
        click("> Right Click Nearest");
        click("chest");
        click("> Deposit to Container");
        type(0, "diamond_block");
        click("item", 0);
        List<String> expected = List.of("CMD: /spawn", "WAIT: 3s", "USE ITEM (PPM)", "CLOSE GUI", "CLICK BLOCK: 7 64 -4",
                "GOTO: 7 70 -4", "HOTBAR SLOT: 3", "RCLICK: chest", "DEPOSIT ALL: diamond_block");
        assertEquals(expected, labels(runner));
        // ^ on row 1 swaps it with row 0, v on row 2 swaps it with row 3, and x on row 8 removes
        // the deposit action.
        click("button \"^\"", 1);
        click("button \"v\"", 2);
        click("button \"x\"", 8);
        assertEquals(List.of("WAIT: 3s", "CMD: /spawn", "CLOSE GUI", "USE ITEM (PPM)", "CLICK BLOCK: 7 64 -4",
                "GOTO: 7 70 -4", "HOTBAR SLOT: 3", "RCLICK: chest"), labels(runner));
        // A fresh runner loading the file gets the same list with no Save click, so every edit,
        // Clear All included, is written straight away.
        ActionRunner loaded = new ActionRunner();
        loaded.load();
        assertEquals(labels(runner), labels(loaded));
        click("Clear All");
        loaded.load();
        assertEquals(List.of(), labels(loaded));
    }

    @Test
    void actionListScrolls() {
        for (int i = 1; i <= 20; i++) runner.addAction(new autologout.actions.WaitAction(i));
        TestSupport.output(() -> client.method_1507(new ActionsScreen(runner)));
        assertTrue(screen().contains("text \"1. WAIT: 1s\" at 165,31 #00E2E2E8"));
        // Each scroll step moves the list one row; the further 30 steps stop once item 20 is in
        // the last drawn row.
        client.field_1755.method_25401(300, 100, 0, -1);
        assertTrue(screen().contains("text \"2. WAIT: 2s\" at 165,31 #00E2E2E8"), screen().toString());
        for (int i = 0; i < 30; i++) client.field_1755.method_25401(300, 100, 0, -1);
        assertTrue(screen().contains("text \"20. WAIT: 20s\" at 165,299 #00E2E2E8"), screen().toString());
    }

    @Test
    void craftPicksAnItemThenACountOrAll() {
        TestSupport.output(() -> client.method_1507(new ActionsScreen(runner)));
        click("> Craft Item");
        assertTrue(client.field_1755 instanceof ItemSelectorScreen);
        click("Back");
        assertTrue(client.field_1755 instanceof ActionsScreen);
        click("> Craft Item");
        type(0, "diamond");
        assertTrue(screen().contains("centered \"Select Item (2)\" at 320,6 #00FFFFFF"));
        // Of the two matches, index 1 is diamond_block, as the resulting labels show.
        click("item", 1);
        assertTrue(client.field_1755 instanceof CraftConfigScreen);
        type(0, "4");
        click("OK");
        click("> Craft Item");
        type(0, "diamond_block");
        click("item", 0);
        // ALL stores the count shown as (all), and Cancel on the third pick adds nothing.
        click("ALL (max possible)");
        click("> Craft Item");
        click("item", 0);
        click("Cancel");
        assertEquals(List.of("CRAFT: diamond_block x4", "CRAFT: diamond_block (all)"), labels(runner));
    }

    @Test
    void itemSelectorScrollsByRows() {
        for (int i = 0; i < 200; i++) class_7923.register(class_7923.field_41178, "test_item_" + i);
        TestSupport.output(() -> client.method_1507(new ItemSelectorScreen(null, id -> {})));
        // Takes item index 9 and checks that one scroll step moves it up 18 pixels, from y 61 to
        // 43.
        String secondRow = screen().stream().filter(l -> l.startsWith("item")).toList().get(9);
        assertTrue(secondRow.endsWith(" at 240,61"), secondRow);
        client.field_1755.method_25401(300, 100, 0, -1);
        assertTrue(screen().contains(secondRow.replace(",61", ",43")));
    }

    @Test
    void configLoadKeepsMissingKeysReplacesWhitelistAndStopsAtAnError() throws Exception {
        Path file = Path.of("run", "config", "autologout.json");
        // Keys missing from the file keep their current values, while whitelist is replaced, not
        // merged.
        Files.writeString(file, "{\"radius\": 30, \"whitelist\": [\"A\"]}");
        config.enabled = true;
        config.whitelist.add("X");
        config.load();
        assertTrue(config.enabled);
        assertEquals(30, config.radius);
        assertEquals(List.of("A"), config.whitelist);
        // radius holds a string: enabled, read before it, is applied, while radius and alertMode,
        // from it on, keep their previous values.
        Files.writeString(file, "{\"enabled\": false, \"radius\": \"many\", \"alertMode\": true}");
        TestSupport.output(config::load);
        assertFalse(config.enabled);
        assertEquals(30, config.radius);
        assertFalse(config.alertMode);
    }
}

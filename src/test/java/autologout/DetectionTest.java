/*
 * Checks the toggle key, player detection, alerts and both HUD parts through what the client
 * prints on ticks and draws on HUD calls. The client is initialized once; each test resets the
 * world, takes the static config, sets its fields directly, adds players with player, and then
 * reads chat and sounds from ticks, drawing from hud, and the alert log through last. Reconnect
 * tests call ReconnectHandler directly and let ticks carry the countdown through to joining and
 * running the actions.
 */
package autologout;

import static autologout.TestSupport.client;
import static autologout.TestSupport.hud;
import static autologout.TestSupport.player;
import static autologout.TestSupport.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import autologout.actions.WaitAction;

import net.minecraft.class_304;
import net.minecraft.class_500;
import net.minecraft.class_742;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The toggle key, detection, alerts and both HUD parts, through the tick handler and HUD callbacks
 * that the entrypoint registers.
 */
class DetectionTest {
    static LogoutConfig config;

    @BeforeAll
    static void load() throws Exception {
        TestSupport.freshWorld();
        TestSupport.output(() -> new AutoLogoutClient().onInitializeClient());
    }

    @BeforeEach
    void fresh() throws Exception {
        TestSupport.freshWorld();
        config = AutoLogoutClient.config;
        ticks(11); // the detection counter starts over
    }

    /**
     * Whitespace-stripped so contains can match "enabled":true whatever the saved layout.
     */
    static String savedConfig() throws Exception {
        return Files.readString(Path.of("run", "config", "autologout.json")).replaceAll("\\s", "");
    }

    @Test
    void toggleKeyFlipsSavesAndTellsThePlayer() throws Exception {
        // The chat line appears on the next tick after the press, and by then the new state is
        // already saved.
        class_304.bind("key.autologout.toggle", 75);
        class_304.press(75);
        assertEquals("[chat] [AutoLogout] Enabled (radius 15 blocks)\n", ticks(1));
        assertTrue(config.enabled);
        assertTrue(savedConfig().contains("\"enabled\":true"));
        class_304.press(75);
        assertEquals("[chat] [AutoLogout] Disabled\n", ticks(1));
        assertFalse(config.enabled);
    }

    @Test
    void nearPlayerLogsOutAndSchedulesReconnect() throws Exception {
        config.enabled = true;
        config.reconnectEnabled = true;
        player("Steve", 10, 64, 0);
        String out = ticks(12);
        assertTrue(out.contains("[chat] [AutoLogout] Steve detected 10 blocks away, logging out!\n[disconnect]"), out);
        assertTrue(client.field_1755 instanceof class_500);
        assertFalse(config.enabled);
        assertTrue(savedConfig().contains("\"enabled\":false"));
        assertTrue(ReconnectHandler.isWaiting());
        assertEquals("LOGOUT", last().type());
    }

    @Test
    void logoutRulesWhitelistPrecedenceAndPlayerCap() {
        config.enabled = true;
        config.alertMode = true;
        config.whitelist.add("Friend");
        player("Friend", 1, 64, 0);
        // A whitelisted player, even 1 block away, never triggers detection.
        assertFalse(ticks(11).contains("detected"));
        // With the own player, Friend and 19 far players before it, Near is the 22nd entry: never checked.
        for (int i = 0; i < 19; i++) player("Far" + i, 500, 64, 0);
        class_742 near = player("Near", 3, 64, 0);
        assertFalse(ticks(11).contains("detected"));
        client.field_1687.method_18456().remove(near);
        // At index 20 the player is the 21st entry, inside the cap, so it is now checked and
        // found.
        client.field_1687.method_18456().add(20, near);
        // Inside both radii: the logout path, not the alert-only one.
        assertTrue(ticks(12).contains("Near detected 3 blocks"));
        assertEquals("LOGOUT", last().type());
    }

    @Test
    void alertShowsBoxLogsAndSoundsAtMostEvery2Seconds() {
        // Only alert mode is on, so a player 30 blocks away gives a sound, HUD box and ALERT entry
        // without logging out or enabling.
        config.alertMode = true;
        player("Alex", 0, 64, -30);
        String out = ticks(11);
        assertTrue(out.contains("[sound] minecraft:block.note_block.bell"), out);
        // z -30 shows as [N ^], so negative z is north here.
        assertTrue(hud().contains("text \"Alex - 30m [N ^]\""), hud());
        assertTrue(hud().contains("text \"XYZ: 0 64 -30\""));
        assertEquals("ALERT", last().type());
        player("Bob", 40, 64, 0);
        // The second player comes within 22 ticks, under the 40 ticks of 2 seconds, so no sound is
        // played again.
        assertFalse(ticks(11).contains("[sound]"));
        assertFalse(ticks(11).contains("[sound]"));
        assertFalse(config.enabled);
    }

    @Test
    void alertsKeepThreeBoxesTenLogEntriesAndOneEntryPer5Seconds() {
        assertTrue(AlertOverlay.addAlert("A1", 5, 0, 0, 0));
        int logged = AlertOverlay.getLogHistory().size();
        // The same name again, closer, within 5 seconds is refused and adds no log entry.
        assertFalse(AlertOverlay.addAlert("A1", 4, 1, 1, 1));
        assertEquals(logged, AlertOverlay.getLogHistory().size());
        // A1 to A12 make 12 names; the log keeps the newest 10 and the HUD draws boxes only for
        // the newest 3, A10 to A12.
        for (int i = 2; i <= 12; i++) AlertOverlay.addAlert("A" + i, 5, 0, 0, 0);
        assertEquals(10, AlertOverlay.getLogHistory().size());
        assertEquals("A12", last().playerName());
        String hud = hud();
        assertEquals(3, hud.split("XYZ").length - 1, hud);
        assertTrue(hud.contains("A10 -") && hud.contains("A12 -") && !hud.contains("A9 -"));
    }

    @Test
    void nearestPlayerHudNameDistanceDirectionAndColour() {
        assertEquals("", hud());
        config.enabled = true;
        player("Safe", 1, 64, 0);
        config.whitelist.add("Safe");
        player("Far", 0, 64, 100);
        player("Near", 20, 64, 20);
        // Safe is whitelisted and Far 100 away is further, so Near at 20 20 is shown: sqrt(800) =
        // 28.3, printed as 28m, south-east, in the colour for within twice the radius 15 (30).
        assertEquals("text \"Near 28m [SE v>]\" at 4,348 #FFFFAA00", hud());
        client.field_1724.setPos(15, 64, 15);
        // From 15 15 Near is 7.1 away, inside radius 15; from -20 -20 it is 56.6 away, beyond 30,
        // giving the third colour until alert radius 60 covers it.
        assertTrue(hud().endsWith("#FFFF3333"));
        client.field_1724.setPos(-20, 64, -20);
        assertTrue(hud().endsWith("#FF55FF55"));
        // Alert mode widens "nearby" from twice the radius to the alert radius.
        config.alertMode = true;
        config.alertRadius = 60;
        assertTrue(hud().endsWith("#FFFFAA00"));
    }

    @Test
    void directionSectors() {
        // Each angle is a sector start plus 22 degrees from the +x axis toward +z, from 22 up to
        // 382, which wraps back to E; positive z reads as south.
        String[] expected = {"[E ->]", "[SE v>]", "[S v]", "[SW <v]", "[W <-]", "[NW <^]", "[N ^]", "[NE ^>]", "[E ->]"};
        for (int i = 0; i <= 8; i++) {
            double a = Math.toRadians(i * 45 + 22);
            class_742 to = new class_742("P");
            to.setPos(100 * Math.cos(a), 64, 100 * Math.sin(a));
            assertEquals(expected[i], NearestPlayerHud.getDirection(client.field_1724, to), "angle " + (i * 45 + 22));
        }
    }

    @Test
    void reconnectCountsDownConnectsAndStartsTheActions() throws Exception {
        config.reconnectEnabled = true;
        // 3725 s = 1 h 2 m 5 s; the text follows the current reconnectDelay, since setting 61
        // changes it without a new disconnect.
        config.reconnectDelay = 3725;
        ReconnectHandler.onDisconnect("play.example:25565");
        assertEquals("1h 2m 5s", ReconnectHandler.getFormattedTimeLeft());
        config.reconnectDelay = 61;
        assertEquals("1m 1s", ReconnectHandler.getFormattedTimeLeft());
        client.method_18099();
        client.method_1507(new class_500(null));
        assertTrue(hud().contains("centered \"1m 1s\""));
        AutoLogoutClient.actionRunner.getActions().add(new WaitAction(1));
        // With delay 0 the next two ticks connect and clear the wait; the queued wait action
        // starts only later, on a tick after the 5.2 s sleep.
        config.reconnectDelay = 0;
        String out = ticks(2);
        assertTrue(out.contains("[joined] play.example:25565"), out);
        assertFalse(ReconnectHandler.isWaiting());
        Thread.sleep(5200);
        assertTrue(ticks(1).contains("[chat] [AutoLogout] Running 1 actions..."));
    }

    @Test
    void reconnectOffOrNoAddressClearsTheCountdown() {
        config.reconnectEnabled = true;
        // A second disconnect with an empty address cancels the pending countdown, and so does one
        // with reconnect turned off.
        ReconnectHandler.onDisconnect("a:1");
        ReconnectHandler.onDisconnect("");
        assertFalse(ReconnectHandler.isWaiting());
        ReconnectHandler.onDisconnect("a:1");
        config.reconnectEnabled = false;
        ReconnectHandler.onDisconnect("a:1");
        assertFalse(ReconnectHandler.isWaiting());
    }

    static AlertOverlay.LogEntry last() {
        return AlertOverlay.getLogHistory().get(AlertOverlay.getLogHistory().size() - 1);
    }
}

// Stand-in for Minecraft's MinecraftClient (class_310): the client the stand-in launcher runs, with its world, player and screens.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_636 field_1761;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_634 networkHandler;
    private class_642 serverEntry;

    public static class_310 method_1551() { return INSTANCE; }

    /** Opens a screen; null closes it, and with no world opens the title screen. */
    public void method_1507(class_437 screen) {
        // Unlike the game, the old screen's removed() is never called.
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        System.out.println("[screen] " + (screen == null ? "none" : screen.getTitle().getString()));
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_642 method_1558() { return serverEntry; }
    public class_634 method_1562() { return networkHandler; }
    public class_1041 method_22683() { return window; }

    /** Tasks queued from any thread run on the client thread at the start of the next tick. */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    /** Joins a server at the address: a new world with the own player at 0 64 0. */
    public void join(String address) {
        field_1687 = new class_638();
        field_1724 = new class_746("Player");
        field_1724.setPos(0, 64, 0);
        field_1687.method_18456().add(field_1724);
        field_1761 = new class_636();
        field_1765 = null;
        networkHandler = new class_634();
        serverEntry = new class_642(address, address, class_642.class_8678.field_45611);
        System.out.println("[joined] " + address);
        method_1507(null);
    }

    /** Leaves the world and drops the connection. */
    public void method_18099() {
        field_1724 = null;
        field_1687 = null;
        field_1761 = null;
        field_1765 = null;
        networkHandler = null;
        serverEntry = null;
        System.out.println("[disconnected]");
        method_1507(null);
    }

    /** The right mouse button in the world, as the game's input handling calls it. */
    public void rightClick() { method_1583(); }

    private void method_1583() {
        // Only the main hand is tried, with no use cooldown, unlike the game.
        if (field_1724 == null || field_1761 == null) return;
        if (field_1765 != null && field_1765.method_17783() == class_239.class_240.field_1332) {
            field_1761.method_2896(field_1724, class_1268.field_5808, (class_3965) field_1765);
        } else {
            field_1761.method_2919(field_1724, class_1268.field_5808);
        }
    }

    /** One client tick: queued tasks, END_CLIENT_TICK, then a HUD frame. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        renderHud();
    }

    /** One HUD frame: what HudRenderCallback draws. */
    public class_332 renderHud() {
        class_332 hud = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779() {});
        return hud;
    }
}

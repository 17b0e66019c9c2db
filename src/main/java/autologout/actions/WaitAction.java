/*
 * Pauses a sequence for a number of seconds, counted as 20 ticks each.
 */
package autologout.actions;

import com.google.gson.JsonObject;

public class WaitAction extends Action {
    private int seconds;
    private int ticksLeft;

    public WaitAction(int seconds) { this.seconds = seconds; }

    public int getSeconds() { return seconds; }
    public void setSeconds(int s) { this.seconds = s; }

    @Override
    public String getType() { return "wait"; }

    @Override
    public String getLabel() { return "WAIT: " + seconds + "s"; }

    @Override
    public void start() { ticksLeft = seconds * 20; }

    @Override
    public boolean tick() {
        // The pre-decrement means 2 seconds (40 ticks) finishes on the 40th call. Zero or negative
        // seconds finish on the first call, as does a tick before start().
        return --ticksLeft <= 0;
    }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "wait");
        j.addProperty("seconds", seconds);
        return j;
    }
}

// Stand-in for Minecraft's ClickableWidget (class_339): position, size, message and focus of a widget.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected final int x, y, width, height;
    protected final class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * No active or visible check, unlike the game's widget hit test.
     */
    protected boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override public void method_25365(boolean focused) { this.focused = focused; }
    @Override public boolean method_25370() { return focused; }
}

// Stand-in for Minecraft's Screen (class_437), with the parts of AbstractParentElement it inherits: children, focus, input dispatch.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling is not passed to children here; the game's Screen sends it to the element under the
 * mouse.
 */
public class class_437 implements class_364, class_4068 {
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    private boolean initialized;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 getTitle() { return title; }

    /** First call runs init(); later calls (the same screen reopened) rebuild the widgets. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        if (initialized) {
            method_41843();
        } else {
            initialized = true;
            method_25426();
        }
    }

    protected void method_25426() {}

    protected void method_41843() {
        children.clear();
        setFocused(null);
        method_25426();
    }

    protected <T extends class_364 & class_4068> T method_37063(T drawableElement) {
        children.add(drawableElement);
        return drawableElement;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_364 child : List.copyOf(children)) ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
    }

    /** Blurs and darkens what lies behind the screen; as in the game, a second blur in one frame throws. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (context.drawn.contains("background")) throw new IllegalStateException("Can only blur once per frame");
        context.drawn.add("background");
    }

    public boolean method_25421() { return true; }

    public void method_25419() { field_22787.method_1507(null); }

    private void setFocused(class_364 element) {
        if (focused != null) focused.method_25365(false);
        focused = element;
        if (element != null) element.method_25365(true);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes and Tab moves no focus, unlike the game's Screen, which asks
        // shouldCloseOnEsc and navigates with Tab and arrows.
        if (keyCode == 256) { // Escape
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    @Override public void method_25365(boolean focused) {}
    @Override public boolean method_25370() { return false; }
}

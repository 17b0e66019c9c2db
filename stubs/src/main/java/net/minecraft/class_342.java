// Stand-in for Minecraft's TextFieldWidget (class_342): typed text while focused, Backspace, max length, changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public String method_1882() { return text; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return isMouseOver(mouseX, mouseY);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370()) return false;
        // Appends at the end; the game's field inserts at the cursor and filters characters.
        if (text.length() < maxLength) method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Backspace at the end; the game also handles Delete, arrows and shortcuts.
        if (!method_25370() || keyCode != 259) return false; // Backspace
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        String shown = text.isEmpty() && !method_25370() && placeholder != null ? "(" + placeholder.getString() + ")" : "\"" + text + "\"";
        context.drawn.add(String.format("field %s%s at %d,%d size %dx%d", shown, method_25370() ? " focused" : "", x, y, width, height));
    }
}

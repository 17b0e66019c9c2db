// Stand-in for Minecraft's DrawContext (class_332): records what is drawn, one line each, so the client can print a frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d..%d,%d #%08X", x1, y1, x2, y2, color));
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
        // Six units per character; the game takes the end from the font's glyph widths.
        return x + 6 * text.length();
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        drawn.add(String.format("centered \"%s\" at %d,%d #%08X", text, centerX, y, color));
    }

    public void method_51427(class_1799 item, int x, int y) {
        drawn.add(String.format("item %s at %d,%d", item.method_7909(), x, y));
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        drawn.add(String.format("tooltip \"%s\" at %d,%d", text.getString(), x, y));
    }
}

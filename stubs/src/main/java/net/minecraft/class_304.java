// Stand-in for Minecraft's KeyBinding (class_304): queued presses and held state of a bound key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private int code;
    private int timesPressed;
    private boolean pressed;

    /** Code -1 leaves the binding unbound. */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // Type and category are ignored, though the game keeps both.
        this.translationKey = translationKey;
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) { this.pressed = pressed; }
    public boolean method_1434() { return pressed; }

    /** A key press, as the game's keyboard handler gives it to the binding on that key. */
    public static void press(int code) {
        for (class_304 b : ALL) if (code != -1 && b.code == code) b.timesPressed++;
    }

    /** Binds the binding with this translation key to a key, as the Controls screen does. */
    public static boolean bind(String translationKey, int code) {
        for (class_304 b : ALL) {
            if (b.translationKey.equals(translationKey)) {
                b.code = code;
                return true;
            }
        }
        return false;
    }
}

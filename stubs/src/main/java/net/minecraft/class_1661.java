// Stand-in for Minecraft's PlayerInventory (class_1661): 36 stacks, 0-8 the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public int field_7545;

    public class_1661() { Arrays.fill(main, class_1799.EMPTY); }

    /** Puts items in as the server does: onto stacks of the same item first, then into empty slots. */
    public void give(class_1792 item, int count) {
        for (int pass = 0; pass < 2 && count > 0; pass++) {
            for (int i = 0; i < main.length && count > 0; i++) {
                class_1799 s = main[i];
                if (pass == 0 ? s.method_7960() || s.method_7909() != item : !s.method_7960()) continue;
                if (s.method_7960()) main[i] = s = new class_1799(item, 0);
                int n = Math.min(count, 64 - s.method_7947());
                s.setCount(s.method_7947() + n);
                count -= n;
            }
        }
    }
}

// Stand-in for Minecraft's ItemStack (class_1799): an item and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        // A block throws here; the game's ItemStack uses the block's item.
        this.item = (class_1792) item;
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public boolean method_7960() { return this == EMPTY || item == class_1802.field_8162 || count <= 0; }
    public void setCount(int count) { this.count = count; }
}

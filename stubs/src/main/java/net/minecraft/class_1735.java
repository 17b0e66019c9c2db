// Stand-in for Minecraft's Slot (class_1735): one place in an inventory or container.
package net.minecraft;

public class class_1735 {
    private final class_1799[] stacks;
    private final int index;

    public class_1735(class_1799[] stacks, int index) {
        this.stacks = stacks;
        this.index = index;
    }

    public class_1799 method_7677() { return stacks[index]; }
    public void set(class_1799 stack) { stacks[index] = stack.method_7960() ? class_1799.EMPTY : stack; }
}

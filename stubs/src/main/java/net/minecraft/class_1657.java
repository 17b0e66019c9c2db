// Stand-in for Minecraft's PlayerEntity (class_1657): inventory and screen handlers.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    /** The player's own 46-slot handler, in use when no container is open. */
    public final class_1703 field_7498 = new class_1703(0, 9, inventory, 1, false);
    public class_1703 field_7512 = field_7498;

    public class_1657(String name) { super(name); }

    public class_1661 method_31548() { return inventory; }
}

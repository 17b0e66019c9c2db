// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player the client sees.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(String name) { super(name); }
}

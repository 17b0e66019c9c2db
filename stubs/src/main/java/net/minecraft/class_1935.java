// Stand-in for Minecraft's ItemConvertible (class_1935): what an ItemStack can be made of.
package net.minecraft;

public interface class_1935 {
}

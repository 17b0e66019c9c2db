// Stand-in for Minecraft's Block (class_2248): a registry element, compared by identity.
package net.minecraft;

public class class_2248 implements class_1935 {
    @Override public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}

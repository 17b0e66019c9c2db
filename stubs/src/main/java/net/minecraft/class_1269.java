// Stand-in for Minecraft's ActionResult (class_1269).
package net.minecraft;

public interface class_1269 {
    class_1269 PASS = new class_1269() {};
}

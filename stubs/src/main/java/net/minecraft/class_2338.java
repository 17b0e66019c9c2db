// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public class_2338 method_10069(int i, int j, int k) {
        return new class_2338(method_10263() + i, method_10264() + j, method_10260() + k);
    }
}

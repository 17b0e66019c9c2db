// Stand-in for Minecraft's BlockHitResult (class_3965): a block hit, or a miss.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        // The position, side and insideBlock are dropped here.
        this(blockPos, false);
    }

    private class_3965(class_2338 blockPos, boolean missed) {
        this.blockPos = blockPos;
        this.missed = missed;
    }

    /** The crosshair on nothing. */
    public static class_3965 missed(class_2338 blockPos) { return new class_3965(blockPos, true); }

    @Override public class_240 method_17783() { return missed ? class_240.field_1333 : class_240.field_1332; }

    public class_2338 method_17777() { return blockPos; }
}

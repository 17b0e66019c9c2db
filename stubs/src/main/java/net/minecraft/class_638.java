// Stand-in for Minecraft's ClientWorld (class_638): the players and the blocks that were set (air elsewhere).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 {
    private static final class_2680 AIR = new class_2680(class_7923.field_41175.method_63535(class_2960.method_60654("air")));
    private final List<class_742> players = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public List<class_742> method_18456() { return players; }

    /**
     * Any unset position gives air; outside build height the game gives void air.
     */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlock(class_2338 pos, class_2248 block) { blocks.put(pos, new class_2680(block)); }

    public void method_8525() { System.out.println("[disconnect] multiplayer.status.quitting"); }
}

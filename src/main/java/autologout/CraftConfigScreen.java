/*
 * Asks how many of a chosen item to craft, then adds one CraftAction to the shared runner. The ALL
 * button passes a count of 0, and OK passes the typed number. Every button, Cancel included,
 * returns to a new ActionsScreen on the same runner, so the sequence view shows the result.
 */
package autologout;

import autologout.actions.ActionRunner;
import autologout.actions.CraftAction;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CraftConfigScreen extends class_437 {

    private final ActionRunner runner;
    private final String itemId;
    private class_342 countField;

    public CraftConfigScreen(ActionRunner runner, String itemId) {
        super(class_2561.method_43470("Craft Config"));
        this.runner = runner;
        this.itemId = itemId;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        countField = new class_342(this.field_22793, cx - 25, cy, 50, 20, class_2561.method_43473());
        // The field starts at 1, the count used when nothing else is typed.
        countField.method_1852("1");
        countField.method_1880(5);
        method_37063(countField);

        method_37063(class_4185.method_46430(class_2561.method_43470("ALL (max possible)"), btn -> {
            // A count of 0 is how this screen asks for the maximum possible.
            runner.addAction(new CraftAction(itemId, 0));
            this.field_22787.method_1507(new ActionsScreen(runner));
        }).method_46434(cx - 60, cy + 30, 120, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("OK"), btn -> {
            int count = 1;
            // Text that is not an integer, such as an empty field, leaves the count at 1. A typed
            // 0 or negative number is passed through unchanged.
            try { count = Integer.parseInt(countField.method_1882()); } catch (Exception ignored) {}
            runner.addAction(new CraftAction(itemId, count));
            this.field_22787.method_1507(new ActionsScreen(runner));
        }).method_46434(cx + 30, cy, 30, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
            // Cancel adds nothing and still rebuilds the actions list screen.
            this.field_22787.method_1507(new ActionsScreen(runner));
        }).method_46434(cx - 30, cy + 60, 60, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Fills the whole screen with an opaque dark colour before the widgets draw on top.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF111111);
        super.method_25394(ctx, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;
        // An id such as minecraft:oak_planks is shown as "oak planks".
        String name = itemId.replace("minecraft:", "").replace("_", " ");
        ctx.method_25300(this.field_22793, "Craft: " + name, cx, cy - 30, 0xFFFFFF);
        ctx.method_25303(this.field_22793, "Qty:", cx - 50, cy + 5, 0xAAAAAA);
    }

    @Override
    public boolean method_25421() { return false; }
}

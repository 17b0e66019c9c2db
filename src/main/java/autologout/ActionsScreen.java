/*
 * Builds and edits the sequence of actions held by an ActionRunner, the runner shared with the
 * item selector and CraftConfigScreen callbacks. method_25426 lays out widgets in one of two modes
 * chosen by addMode. When it is null, it shows a palette of action types on the left and move,
 * remove and run controls for the sequence on the right. Otherwise it shows the panel for one
 * chosen type. Button handlers change addMode, scrollOffset or the runner and then call
 * method_41843 so the layout is built again from that state. method_25394 draws labels for the
 * same mode with the same row geometry, so the two methods must change together.
 */
package autologout;

import autologout.actions.Action;
import autologout.actions.ActionRunner;
import autologout.actions.ClickBlockAction;
import autologout.actions.ClickSlotAction;
import autologout.actions.CloseGuiAction;
import autologout.actions.CommandAction;
import autologout.actions.DepositItemAction;
import autologout.actions.GotoAction;
import autologout.actions.LookAtAction;
import autologout.actions.LookRecorder;
import autologout.actions.RightClickNearestAction;
import autologout.actions.SlotRecorder;
import autologout.actions.SwapSlotAction;
import autologout.actions.UseItemAction;
import autologout.actions.WaitAction;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ActionsScreen extends class_437 {

    private final ActionRunner runner;
    /**
     * Only command, wait, swap_slot, click_block, goto, right_click_nearest, craft and
     * deposit_item are ever stored here. craft and deposit_item are cleared again as soon as their
     * selector opens.
     */
    private String addMode = null; // null = showing palette, else the type being configured
    /**
     * In single-value modes only xField is recreated, so yField and zField keep whatever an
     * earlier coordinate panel left. addConfigured reads them only for the three coordinate types.
     */
    private class_342 xField, yField, zField;
    /**
     * Pixels the sequence list is shifted up. It is clamped in method_25401 and reset to 0 when a
     * configure mode is entered or the list is cleared.
     */
    private int scrollOffset = 0;
    private String pendingCraftItem = null; // item selected but not yet configured with count

    // Palette items
    private static final String[][] PALETTE = {
        {"command", "> Send Command"},
        {"wait", "> Wait (seconds)"},
        {"use_item", "> Right Click Item"},
        {"click_slot", "> Click GUI Slot"},
        {"close_gui", "> Close GUI"},
        {"click_block", "> Click Block XYZ"},
        {"goto", "> Walk To XYZ"},
        {"swap_slot", "> Switch Hotbar Slot"},
        {"right_click_nearest", "> Right Click Nearest"},
        {"craft", "> Craft Item"},
        {"deposit_item", "> Deposit to Container"},
        {"look_at", "> Look At XYZ"},
    };

    /**
     * The runner is kept rather than copied, so every ActionsScreen built around it by the
     * callbacks edits the same sequence.
     */
    public ActionsScreen(ActionRunner runner) {
        super(class_2561.method_43470("Post-Reconnect Actions"));
        this.runner = runner;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        // Every path in this branch returns, so the palette and sequence widgets below are only
        // built when addMode is null.
        if (addMode != null) {
            // Configure mode for selected type
            if (addMode.equals("right_click_nearest")) {
                // Show block type buttons to select from
                String[] types = RightClickNearestAction.getBlockTypes();
                // The grid is three 70-pixel buttons with 3-pixel gaps, 3*70+2*3 = 216 wide. With
                // cx 200 it starts at x 92 and columns step by 73. Index 4 lands in column 1, row
                // 1, at x 165, y 59.
                int cols = 3;
                int btnW = 70;
                int startY = 35;
                for (int i = 0; i < types.length; i++) {
                    // Copied to a final local so each button's lambda captures its own block type.
                    final String type = types[i];
                    int bx = cx - (cols * btnW + (cols - 1) * 3) / 2 + (i % cols) * (btnW + 3);
                    int by = startY + (i / cols) * 24;
                    method_37063(class_4185.method_46430(class_2561.method_43470(type), btn -> {
                        // Adds the action with the fixed second argument 10, then returns to the
                        // palette.
                        runner.addAction(new RightClickNearestAction(type, 10));
                        addMode = null;
                        this.method_41843();
                    }).method_46434(bx, by, btnW, 22).method_46431());
                }
                method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> {
                    addMode = null;
                    this.method_41843();
                }).method_46434(cx - 30, this.field_22790 - 30, 60, 20).method_46431());
                return;
            }

            // Craft: pick an item, then configure the count
            if (addMode.equals("craft")) {
                // Opens the item selector with this screen as parent. The chosen id goes on to
                // CraftConfigScreen, which adds the action and returns to a new ActionsScreen.
                this.field_22787.method_1507(
                    new ItemSelectorScreen(this, itemId -> {
                        this.field_22787.method_1507(
                            new CraftConfigScreen(runner, itemId));
                    })
                );
                // Cleared after the selector opens, so a later rebuild of this instance shows the
                // palette instead of opening the selector again.
                addMode = null;
                return;
            }

            // Deposit: open item selector
            if (addMode.equals("deposit_item")) {
                this.field_22787.method_1507(
                    new ItemSelectorScreen(this, itemId -> {
                        // Deposit needs no further settings, so the action is added straight from
                        // the selector's callback.
                        runner.addAction(new DepositItemAction(itemId));
                        this.field_22787.method_1507(new ActionsScreen(runner));
                    })
                );
                addMode = null;
                return;
            }

            // These three types take three integer coordinates. Every other type gets one centred
            // field.
            boolean needsXYZ = addMode.equals("click_block") || addMode.equals("goto") || addMode.equals("look_at");
            if (needsXYZ) {
                // Coordinate fields start at the block the player stands in (-3.7 becomes -4). Each
                // field falls back to "0" when there is no player.
                class_310 mc = class_310.method_1551();
                // The fields sit 25 pixels apart around mid-height. The X, Y and Z labels in
                // method_25394 are drawn 5 pixels lower than each field's top and 15 pixels to its
                // left.
                xField = new class_342(this.field_22793, cx - 30, this.field_22790 / 2 - 25, 60, 20, class_2561.method_43473());
                xField.method_1852(mc.field_1724 != null ? String.valueOf(mc.field_1724.method_24515().method_10263()) : "0");
                yField = new class_342(this.field_22793, cx - 30, this.field_22790 / 2, 60, 20, class_2561.method_43473());
                yField.method_1852(mc.field_1724 != null ? String.valueOf(mc.field_1724.method_24515().method_10264()) : "0");
                zField = new class_342(this.field_22793, cx - 30, this.field_22790 / 2 + 25, 60, 20, class_2561.method_43473());
                zField.method_1852(mc.field_1724 != null ? String.valueOf(mc.field_1724.method_24515().method_10260()) : "0");
                method_37063(xField);
                method_37063(yField);
                method_37063(zField);
            } else {
                // A single wide field whose hint and starting text depend on the type. The command
                // type starts empty.
                xField = new class_342(this.field_22793, cx - 75, this.field_22790 / 2 - 10, 150, 20, class_2561.method_43473());
                method_37063(xField);
                switch (addMode) {
                    case "command" -> xField.method_47404(class_2561.method_43470("/spawn or .b mine ..."));
                    case "wait" -> { xField.method_47404(class_2561.method_43470("Seconds")); xField.method_1852("3"); }
                    case "click_slot" -> { xField.method_47404(class_2561.method_43470("Slot number")); xField.method_1852("0"); }
                    case "swap_slot" -> { xField.method_47404(class_2561.method_43470("Hotbar 0-8")); xField.method_1852("0"); }
                    default -> { }
                }
            }

            // OK builds the action from the fields, then returns to the palette whether or not
            // parsing succeeded.
            method_37063(class_4185.method_46430(class_2561.method_43470("OK"), btn -> {
                addConfigured();
                addMode = null;
                this.method_41843();
            }).method_46434(cx - 50, this.field_22790 / 2 + 55, 45, 20).method_46431());

            // Leaves the configure panel without adding anything.
            method_37063(class_4185.method_46430(class_2561.method_43470("X"), btn -> {
                addMode = null;
                this.method_41843();
            }).method_46434(cx + 5, this.field_22790 / 2 + 55, 25, 20).method_46431());

            return;
        }

        // Left panel: Palette
        int palY = 25;
        // Palette rows are 22 pixels apart from y 25. A row that would start below height minus 40
        // is not created, so on a short window the last types are left out.
        for (int i = 0; i < PALETTE.length; i++) {
            final int idx = i;
            int py = palY + i * 22;
            if (py > this.field_22790 - 40) break;
            method_37063(class_4185.method_46430(class_2561.method_43470(PALETTE[i][1]), btn -> {
                String type = PALETTE[idx][0];
                // These two types need no settings, so they are added at once and the screen is
                // rebuilt to list them.
                if (type.equals("use_item") || type.equals("close_gui")) {
                    runner.addAction(type.equals("use_item") ? new UseItemAction() : new CloseGuiAction());
                    this.method_41843();
                } else if (type.equals("click_slot")) {
                    // Start slot recording
                    SlotRecorder.startRecording(runner);
                } else if (type.equals("look_at")) {
                    // Look-at targets come from LookRecorder, given the runner, just as click_slot
                    // uses SlotRecorder. addMode stays null in both cases.
                    LookRecorder.startRecording(runner);
                } else {
                    // Any other type enters configure mode, with the sequence scroll reset before
                    // the rebuild.
                    addMode = type;
                    scrollOffset = 0;
                    this.method_41843();
                }
            }).method_46434(4, py, 155, 20).method_46431());
        }

        // Right panel: Sequence
        List<Action> actions = runner.getActions();
        int seqY = 25;
        for (int i = 0; i < actions.size(); i++) {
            // This is the same row formula used for labels in method_25394. Rows above 20 or below
            // height minus 45 get no buttons. With scrollOffset 44, actions 0 and 1 (y -19 and 3)
            // are skipped and action 2 appears at y 25.
            int y = seqY + (i * 22) - scrollOffset;
            if (y < 20 || y > this.field_22790 - 45) continue;
            // idx is the action's position in the runner's list, not its visible row, so the move
            // and remove handlers act on the right entry after scrolling.
            final int idx = i;
            // Three 15-pixel buttons, 16 pixels apart, fill the rightmost 55 pixels.
            int btnX = this.field_22789 - 55;
            method_37063(class_4185.method_46430(class_2561.method_43470("^"), btn -> {
                runner.moveUp(idx);
                this.method_41843();
            }).method_46434(btnX, y, 15, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470("v"), btn -> {
                runner.moveDown(idx);
                this.method_41843();
            }).method_46434(btnX + 16, y, 15, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470("x"), btn -> {
                runner.removeAction(idx);
                this.method_41843();
            }).method_46434(btnX + 32, y, 15, 20).method_46431());
        }

        // Bottom buttons
        method_37063(class_4185.method_46430(class_2561.method_43470("Test Run"), btn -> {
            // Starts the sequence immediately and closes this screen.
            runner.start();
            this.method_25419();
        }).method_46434(cx - 100, this.field_22790 - 25, 60, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> {
            this.method_25419();
        }).method_46434(cx - 35, this.field_22790 - 25, 40, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Clear All"), btn -> {
            // The list returned by getActions is cleared and then saved through the runner, so the
            // stored sequence matches the emptied one.
            runner.getActions().clear();
            runner.save();
            scrollOffset = 0;
            this.method_41843();
        }).method_46434(cx + 10, this.field_22790 - 25, 55, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Widgets are drawn first, so the text below is painted over them.
        super.method_25394(ctx, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;

        if (addMode != null) {
            if (addMode.equals("right_click_nearest")) {
                ctx.method_25300(this.field_22793, "Select block type:", cx, 18, 0xFFFFFF);
            } else if (addMode.equals("craft")) {
                if (pendingCraftItem != null) {
                    String name = pendingCraftItem.replace("minecraft:", "");
                    ctx.method_25300(this.field_22793, "Craft: " + name, cx, this.field_22790 / 2 - 20, 0xFFFFFF);
                    ctx.method_25303(this.field_22793, "Qty:", cx - 55, this.field_22790 / 2 + 10, 0xAAAAAA);
                } else {
                    ctx.method_25300(this.field_22793, "Craft Item", cx, this.field_22790 / 2 - 30, 0xFFFFFF);
                }
            } else if (addMode.equals("deposit_item")) {
                ctx.method_25300(this.field_22793, "Deposit Item", cx, this.field_22790 / 2 - 40, 0xFFFFFF);
            } else {
                // Config panel
                ctx.method_25300(this.field_22793, "Add: " + addMode, cx, this.field_22790 / 2 - 35, 0xFFAA00);
                // Same three coordinate types as in method_25426.
                boolean needsXYZ = addMode.equals("click_block") || addMode.equals("goto") || addMode.equals("look_at");
                if (needsXYZ) {
                    ctx.method_25303(this.field_22793, "X:", cx - 45, this.field_22790 / 2 - 20, 0xAAAAAA);
                    ctx.method_25303(this.field_22793, "Y:", cx - 45, this.field_22790 / 2 + 5, 0xAAAAAA);
                    ctx.method_25303(this.field_22793, "Z:", cx - 45, this.field_22790 / 2 + 30, 0xAAAAAA);
                }
            }
        } else {
            ctx.method_25300(this.field_22793, "Post-Reconnect Actions", cx, 10, 0xFFFFFF);

            // Labels for sequence
            List<Action> actions = runner.getActions();
            int seqY = 25;
            for (int i = 0; i < actions.size(); i++) {
                // This matches the button row formula and visibility limits in method_25426, so
                // each label lines up with its ^, v and x buttons.
                int y = seqY + i * 22 - scrollOffset;
                if (y < 20 || y > this.field_22790 - 45) continue;
                // The action currently being run gets a green '> ' prefix. The others show their
                // 1-based position, so index 2 reads '3. '.
                boolean active = runner.isRunning() && runner.getCurrentIndex() == i;
                int color = active ? 0x55FF55 : 0xE2E2E8;
                String label = (active ? "> " : (i + 1) + ". ") + actions.get(i).getLabel();
                ctx.method_25303(this.field_22793, label, 165, y + 6, color);
            }
            // The empty-list hint is drawn at a fixed height, independent of scrollOffset.
            if (actions.isEmpty()) {
                ctx.method_25303(this.field_22793, "No actions - add from left", 165, 50, 0x6B6B80);
            }
        }
    }

    @Override
    public boolean method_25401(double mx, double my, double h, double v) {
        // Scrolling stops once the last row fits. With 10 actions and height 240, the list is 220
        // pixels against 170 of room, so maxScroll is 50. A shorter list gives 0.
        int maxScroll = Math.max(0, runner.getActions().size() * 22 - (this.field_22790 - 70));
        // Each wheel step moves 22 pixels, one row. A positive v lowers the offset, scrolling
        // toward the top.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int)(v * 22)));
        // A rebuild is needed because the sequence buttons are placed at scroll-dependent
        // positions.
        this.method_41843();
        return true;
    }

    /**
     * Builds an action for the current addMode from the field texts and adds it. Any text that is
     * not an integer, empty included, throws NumberFormatException, and nothing is added.
     */
    private void addConfigured() {
        try {
            Action a = switch (addMode) {
                // Command text is passed as typed, empty or not.
                case "command" -> new CommandAction(xField.method_1882());
                case "wait" -> new WaitAction(Integer.parseInt(xField.method_1882()));
                case "click_slot" -> new ClickSlotAction(Integer.parseInt(xField.method_1882()));
                case "swap_slot" -> new SwapSlotAction(Integer.parseInt(xField.method_1882()));
                case "click_block" -> new ClickBlockAction(Integer.parseInt(xField.method_1882()), Integer.parseInt(yField.method_1882()), Integer.parseInt(zField.method_1882()));
                case "goto" -> new GotoAction(Integer.parseInt(xField.method_1882()), Integer.parseInt(yField.method_1882()), Integer.parseInt(zField.method_1882()));
                case "look_at" -> new LookAtAction(Integer.parseInt(xField.method_1882()), Integer.parseInt(yField.method_1882()), Integer.parseInt(zField.method_1882()));
                // Types without a field-based action yield null, which is skipped below.
                default -> null;
            };
            if (a != null) runner.addAction(a);
        } catch (NumberFormatException ignored) {}
    }

    @Override
    public boolean method_25421() { return false; }
}

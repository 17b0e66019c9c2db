/*
 * Shows the items of class_7923.field_41178, except class_1802.field_8162, as a scrollable
 * nine-column grid of 18-pixel cells with a search box, and passes the clicked item's registry id
 * string to onSelect. Typing in the search field rebuilds filteredItems through filterItems and
 * resets scrolling. The render, click and scroll handlers each work out the same grid geometry
 * from the screen size and scrollOffset, so they must be kept in step. The Back button hands
 * control to the parent screen without calling onSelect.
 */
package autologout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class ItemSelectorScreen extends class_437 {
    private final class_437 parent;
    private final Consumer<String> onSelect;
    private class_342 searchField;
    /**
     * Rebuilt in place by filterItems; items keep the registry's iteration order, which is also
     * the order of the grid cells.
     */
    private List<class_1792> filteredItems = new ArrayList<>();
    /**
     * Counted in whole rows, not items; the scroll handler keeps it between 0 and totalRows minus
     * maxRows.
     */
    private int scrollOffset = 0;
    private static final int COLS = 9;
    private static final int CELL = 18;
    /**
     * Last search text applied to filteredItems; the field callback compares against it so that
     * unchanged text does not rebuild the list.
     */
    private String lastSearch = "";

    public ItemSelectorScreen(class_437 parent, Consumer<String> onSelect) {
        super(class_2561.method_43470("Select Item"));
        this.parent = parent;
        this.onSelect = onSelect;
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;

        searchField = new class_342(field_22793, cx - 80, 20, 160, 16, class_2561.method_43473());
        searchField.method_47404(class_2561.method_43470("Search..."));
        searchField.method_1863(text -> {
            if (!text.equals(lastSearch)) {
                lastSearch = text;
                // The new list may be shorter, so scrolling restarts at the top rather than
                // pointing past its last row.
                scrollOffset = 0;
                filterItems();
            }
        });
        method_37063(searchField);
        searchField.method_25365(true);

        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> field_22787.method_1507(parent))
            .method_46434(cx - 25, field_22790 - 22, 50, 18).method_46431());

        // Builds the initial list from lastSearch before anything is drawn.
        filterItems();
    }

    private void filterItems() {
        filteredItems.clear();
        // Only the query is lowercased; name and id are compared as produced from the registry id.
        // For example, id minecraft:oak_log gives the name "oak log", so both "oak log" and
        // "oak_log" match it.
        String search = lastSearch.toLowerCase();
        for (class_1792 item : class_7923.field_41178) {
            if (item == class_1802.field_8162) continue;
            String id = class_7923.field_41178.method_10221(item).toString();
            String name = id.replace("minecraft:", "").replace("_", " ");
            if (search.isEmpty() || name.contains(search) || id.contains(search)) {
                filteredItems.add(item);
            }
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xFF111111);
        super.method_25394(ctx, mouseX, mouseY, delta);

        ctx.method_25300(field_22793, "Select Item (" + filteredItems.size() + ")", field_22789 / 2, 6, 0xFFFFFF);

        int gridW = COLS * CELL;
        int startX = field_22789 / 2 - gridW / 2;
        int startY = 42;
        // Rows that fit between the grid top and the bottom margin: a height of 250 gives
        // (250-70)/18 = 10 rows.
        int maxRows = (field_22790 - 70) / CELL;

        ctx.method_25294(startX - 1, startY - 1, startX + gridW + 1, startY + maxRows * CELL + 1, 0xFF333333);

        class_1792 hoveredItem = null;
        int hx = 0, hy = 0;

        for (int i = 0; i < filteredItems.size(); i++) {
            // Index to cell: with scrollOffset 2, item 20 lands in row 20/9-2 = 0, column 20%9 =
            // 2. Items above the view are skipped, and the loop stops at the first row below it
            // because later indexes only lie lower.
            int row = i / COLS - scrollOffset;
            int col = i % COLS;
            if (row < 0) continue;
            if (row >= maxRows) break;

            int x = startX + col * CELL;
            int y = startY + row * CELL;
            class_1792 item = filteredItems.get(i);

            boolean hover = mouseX >= x && mouseX < x + CELL && mouseY >= y && mouseY < y + CELL;
            ctx.method_25294(x, y, x + CELL, y + CELL, hover ? 0xFF555555 : 0xFF222222);
            ctx.method_51427(new class_1799(item), x + 1, y + 1);

            if (hover) {
                hoveredItem = item;
                hx = mouseX;
                hy = mouseY;
            }
        }

        // Ceiling division, so 19 items need 3 rows.
        int totalRows = (filteredItems.size() + COLS - 1) / COLS;
        if (totalRows > maxRows) {
            int barX = startX + gridW + 3;
            int barH = maxRows * CELL;
            // The thumb size follows the visible share of rows. With 30 total rows, 10 visible and
            // a 180-pixel bar, the thumb is 60 pixels (never under 10), and its top moves over the
            // remaining 120 pixels in proportion to scrollOffset / 20.
            int thumbH = Math.max(10, barH * maxRows / totalRows);
            int thumbY = startY + (int) ((float) scrollOffset / Math.max(1, totalRows - maxRows) * (barH - thumbH));
            ctx.method_25294(barX, startY, barX + 4, startY + barH, 0xFF222222);
            ctx.method_25294(barX, thumbY, barX + 4, thumbY + thumbH, 0xFF666666);
        }

        ctx.method_25303(field_22793, filteredItems.size() + " items", field_22789 / 2 + 85, 30, 0x666666);

        // The tooltip is drawn after the whole grid so that no later cell covers it.
        if (hoveredItem != null) {
            String name = class_7923.field_41178.method_10221(hoveredItem).toString().replace("minecraft:", "").replace("_", " ");
            ctx.method_51438(field_22793, class_2561.method_43470(name), hx, hy);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Same geometry as method_25394. Any change to the grid layout there must be repeated
        // here, or clicks will pick the wrong item.
        int gridW = COLS * CELL;
        int startX = field_22789 / 2 - gridW / 2;
        int startY = 42;
        int maxRows = (field_22790 - 70) / CELL;

        for (int i = 0; i < filteredItems.size(); i++) {
            int row = i / COLS - scrollOffset;
            int col = i % COLS;
            if (row < 0) continue;
            if (row >= maxRows) break;

            int x = startX + col * CELL;
            int y = startY + row * CELL;

            if (mouseX >= x && mouseX < x + CELL && mouseY >= y && mouseY < y + CELL) {
                // Sends the full id, such as minecraft:oak_log, not the display name; this screen
                // does not close itself.
                onSelect.accept(class_7923.field_41178.method_10221(filteredItems.get(i)).toString());
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double h, double v) {
        int totalRows = (filteredItems.size() + COLS - 1) / COLS;
        int maxRows = (field_22790 - 70) / CELL;
        // A positive v lowers scrollOffset. The result is clamped to 0 through totalRows minus
        // maxRows, and the inner Math.max keeps that upper bound at 0 when every row fits. The
        // event is always reported as handled.
        scrollOffset = Math.max(0, Math.min(Math.max(0, totalRows - maxRows), scrollOffset - (int) v));
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

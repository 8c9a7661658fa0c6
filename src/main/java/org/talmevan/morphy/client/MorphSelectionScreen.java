/*
 * Shows a paged, searchable picker of registry ids, either blocks or entity types, and turns each
 * pick into a chat command sent through the player's connection. rebuildMenu is the one place
 * widgets are made: it refilters the entries, clamps the page, then recreates the search field,
 * the tab buttons, one button per visible row and the page arrows. Every state change, whether
 * search text, tab, namespace pick or page step, goes back through it. Two views share the list
 * area: ids from one namespace, and a list of non-"minecraft" namespaces that chooses which
 * namespace the id list shows. Rendering recomputes the same layout helpers each frame to draw the
 * panel, the page label and a preview of the hovered or first visible entry.
 */
package org.talmevan.morphy.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3730;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_7923;

public final class MorphSelectionScreen extends class_437 {
    private static final int OUTER_PAD = 12;
    private static final int ROW_HEIGHT = 22;
    private static final int HEADER_HEIGHT = 86;
    private static final int FOOTER_HEIGHT = 36;

    /**
     * Immutable copy of the ids given to the constructor or replaceMenu; filtering and namespace
     * counts read it and never change it.
     */
    private List<class_2960> entries;
    private final List<class_2960> filtered = new ArrayList<>();
    private final List<String> filteredNamespaces = new ArrayList<>();
    private boolean blocks;
    /**
     * Search text as typed, trimmed and lower-cased at each use. Both views share it, so text left
     * in the box when switching to the namespace view filters namespace names.
     */
    private String query = "";
    /**
     * Empty means the id list shows only "minecraft" ids; otherwise it shows only ids in this
     * namespace.
     */
    private String namespaceFilter = "";
    /**
     * Zero-based page index, clamped to the current view's range on every rebuild.
     */
    private int page;
    /**
     * True while rebuildMenu runs, so the search responder ignores text callbacks fired during
     * construction instead of starting a nested rebuild.
     */
    private boolean rebuilding;
    private boolean viewingMods;

    public MorphSelectionScreen(List<class_2960> entries, int page, boolean blocks) {
        super(class_2561.method_43471(blocks ? "screen.morphy.blocks" : "screen.morphy.mobs"));
        this.entries = List.copyOf(entries);
        this.blocks = blocks;
        // Callers pass a one-based page; 1 or anything lower becomes index 0. An index past the
        // end is clamped later by rebuildMenu.
        this.page = Math.max(0, page - 1);
    }

    /**
     * Swaps in a new entry list and kind, drops the search text, namespace filter and namespace
     * view, then rebuilds at once so the open screen shows the new list.
     */
    public void replaceMenu(List<class_2960> entries, int page, boolean blocks) {
        this.entries = List.copyOf(entries);
        this.blocks = blocks;
        this.query = "";
        this.namespaceFilter = "";
        this.viewingMods = false;
        this.page = Math.max(0, page - 1);
        rebuildMenu();
    }

    @Override
    protected void method_25426() {
        rebuildMenu();
    }

    private void rebuildMenu() {
        rebuilding = true;
        method_37067();
        // Both lists must be refreshed before paging, since maxPage and maxNamespacePage read
        // their sizes.
        updateFiltered();
        updateFilteredNamespaces();
        int panelWidth = panelWidth();
        int panelHeight = panelHeight();
        int listWidth = listWidth(panelWidth);
        int pageSize = pageSize(panelHeight);
        int maxPage = viewingMods ? maxNamespacePage(pageSize) : maxPage(pageSize);
        // Keeps page inside the current view. For example, 50 matches with a page size of 7 give 8
        // pages, so a stored index of 10 drops to 7. An empty list still counts as one page, so
        // page becomes 0.
        page = Math.max(0, Math.min(page, maxPage - 1));

        int left = (field_22789 - panelWidth) / 2;
        int top = panelTop(panelHeight);
        int listLeft = left + OUTER_PAD;
        class_342 search = new class_342(field_22793, listLeft, top + 28, listWidth, 20,
                class_2561.method_43471(viewingMods ? "screen.morphy.search_mods" : (blocks ? "screen.morphy.search_blocks" : "screen.morphy.search_mobs")));
        // The text is restored before the responder is attached, and the responder also checks
        // rebuilding, so restoring the query never triggers a rebuild of its own.
        search.method_1852(query);
        search.method_1863(value -> {
            if (rebuilding) {
                return;
            }
            query = value;
            // Any edit returns to the first page, since the old index may lie past the end of the
            // new result count.
            page = 0;
            rebuildMenu();
        });
        method_37063(search);
        method_48265(search);

        int controlY = top + 54;
        class_4185 mobs = method_37063(class_4185.method_46430(class_2561.method_43471("screen.morphy.mobs_tab"),
                b -> requestMenu("morph mobs")).method_46434(listLeft, controlY, 44, 20).method_46431());
        // Each kind tab is active only while the other kind is shown. Pressing it sends a menu
        // request and leaves this screen open rather than switching locally.
        mobs.field_22763 = blocks;
        class_4185 blockTab = method_37063(class_4185.method_46430(class_2561.method_43471("screen.morphy.blocks_tab"),
                b -> requestMenu("morph blocks")).method_46434(listLeft + 48, controlY, 60, 20).method_46431());
        blockTab.field_22763 = !blocks;
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.morphy.mods_tab"),
                b -> {
                    // Opening the namespace view is a local state change only. No command is sent,
                    // and the current search text is kept and applied to namespace names.
                    viewingMods = true;
                    namespaceFilter = "";
                    page = 0;
                    rebuildMenu();
                }).method_46434(listLeft + 112, controlY, 48, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.morphy.human"),
                b -> runCommand("morph normal")).method_46434(left + panelWidth - 146, controlY, 68, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.morphy.close"),
                b -> method_25419()).method_46434(left + panelWidth - 74, controlY, 62, 20).method_46431());

        int listTop = top + HEADER_HEIGHT;
        // Row i of the current view sits at listTop + (i - start) * ROW_HEIGHT, the same formula
        // previewId uses for hit testing, so the two must change together.
        int start = page * pageSize;
        if (viewingMods) {
            int end = Math.min(start + pageSize, filteredNamespaces.size());
            for (int i = start; i < end; i++) {
                String namespace = filteredNamespaces.get(i);
                int y = listTop + (i - start) * ROW_HEIGHT;
                method_37063(class_4185.method_46430(class_2561.method_43470(modDisplayName(namespace)),
                        b -> {
                            // Choosing a namespace leaves the namespace view, clears the search
                            // and shows that namespace's ids from the first page.
                            namespaceFilter = namespace;
                            viewingMods = false;
                            query = "";
                            page = 0;
                            rebuildMenu();
                        }).method_46434(listLeft, y, listWidth, 20).method_46431());
            }
        } else {
            int end = Math.min(start + pageSize, filtered.size());
            for (int i = start; i < end; i++) {
                class_2960 id = filtered.get(i);
                int y = listTop + (i - start) * ROW_HEIGHT;
                method_37063(class_4185.method_46430(class_2561.method_43470(displayName(id)),
                        b -> runCommand("morph set " + id)).method_46434(listLeft, y, listWidth, 20).method_46431());
            }
        }

        int footerY = top + panelHeight - 28;
        class_4185 previous = method_37063(class_4185.method_46430(class_2561.method_43470("<"),
                b -> {
                    page--;
                    rebuildMenu();
                }).method_46434(listLeft, footerY, 30, 20).method_46431());
        // Arrow buttons stay present but are disabled at either end, so page-- and page++ can't
        // leave the range; with a single page both are disabled.
        previous.field_22763 = page > 0;
        class_4185 next = method_37063(class_4185.method_46430(class_2561.method_43470(">"),
                b -> {
                    page++;
                    rebuildMenu();
                }).method_46434(listLeft + listWidth - 30, footerY, 30, 20).method_46431());
        next.field_22763 = page < maxPage - 1;
        rebuilding = false;
    }

    private void updateFiltered() {
        filtered.clear();
        if (viewingMods) {
            return;
        }
        // Matching is a case-insensitive substring test against the id's string joined to its
        // display name; for example, a query of " Zom " is tested as "zom".
        String needle = query.toLowerCase(Locale.ROOT).trim();
        for (class_2960 id : entries) {
            String haystack = (id + " " + fullDisplayName(id)).toLowerCase(Locale.ROOT);
            // With no namespace chosen only "minecraft" ids pass, so ids from other namespaces are
            // reachable only through the namespace view.
            boolean namespaceMatches = namespaceFilter.isEmpty()
                    ? "minecraft".equals(id.method_12836())
                    : id.method_12836().equals(namespaceFilter);
            boolean searchMatches = needle.isEmpty() || haystack.contains(needle);
            if (namespaceMatches && searchMatches) {
                filtered.add(id);
            }
        }
    }

    private void updateFilteredNamespaces() {
        filteredNamespaces.clear();
        String needle = query.toLowerCase(Locale.ROOT).trim();
        // Namespaces are deduplicated and "minecraft" is left out, since the default list already
        // covers it. The rest are sorted in String's natural order, which puts upper-case letters
        // before lower-case.
        entries.stream()
                .map(class_2960::method_12836)
                .distinct()
                .filter(namespace -> !"minecraft".equals(namespace))
                .filter(namespace -> needle.isEmpty() || namespace.toLowerCase(Locale.ROOT).contains(needle))
                .sorted(Comparator.naturalOrder())
                .forEach(filteredNamespaces::add);
    }

    /**
     * Hit-tests the visible rows with the same layout arithmetic as rebuildMenu. Returns null in
     * the namespace view.
     */
    private class_2960 previewId(int mouseX, int mouseY) {
        if (viewingMods) {
            return null;
        }
        int panelWidth = panelWidth();
        int panelHeight = panelHeight();
        int left = (field_22789 - panelWidth) / 2;
        int top = panelTop(panelHeight);
        int listLeft = left + OUTER_PAD;
        int listTop = top + HEADER_HEIGHT;
        int listWidth = listWidth(panelWidth);
        int pageSize = pageSize(panelHeight);
        int start = page * pageSize;
        int end = Math.min(start + pageSize, filtered.size());
        for (int i = start; i < end; i++) {
            int y = listTop + (i - start) * ROW_HEIGHT;
            // The hit box is 20 high inside a 22-pixel stride, so the 2-pixel gaps between rows
            // count as misses.
            if (mouseX >= listLeft && mouseX < listLeft + listWidth && mouseY >= y && mouseY < y + 20) {
                return filtered.get(i);
            }
        }
        // A miss, whether in a gap or off the list, falls back to the first row of the page. It
        // returns null only when the page has no rows.
        return start < filtered.size() ? filtered.get(start) : null;
    }

    private int maxPage(int pageSize) {
        // Ceiling division with a floor of one: 15 entries with a page size of 7 give 3 pages, and
        // 0 entries give 1.
        return Math.max(1, (int) Math.ceil((double) filtered.size() / pageSize));
    }

    private int maxNamespacePage(int pageSize) {
        return Math.max(1, (int) Math.ceil((double) filteredNamespaces.size() / pageSize));
    }

    private String displayName(class_2960 id) {
        String value = fullDisplayName(id);
        // The wider limit applies once the list is at least 230 wide. Longer names keep their tail
        // behind "...", so the result is exactly max characters: a 40-character name with max 34
        // shows "..." plus its last 31 characters.
        int max = listWidth(panelWidth()) >= 230 ? 34 : 25;
        return value.length() <= max ? value : "..." + value.substring(value.length() - max + 3);
    }

    private String modDisplayName(String namespace) {
        // Counts the namespace's ids in the whole entry list, ignoring the search text; each row
        // recounts with a full scan of entries.
        return namespace + " (" + countNamespaceEntries(namespace) + ")";
    }

    private int countNamespaceEntries(String namespace) {
        int count = 0;
        for (class_2960 id : entries) {
            if (id.method_12836().equals(namespace)) {
                count++;
            }
        }
        return count;
    }

    private String fullDisplayName(class_2960 id) {
        if (blocks) {
            return class_7923.field_41175.method_63535(id).method_9518().getString();
        }
        class_1299<?> type = class_7923.field_41177.method_63535(id);
        return type.method_5897().getString();
    }

    private int panelWidth() {
        // Screen width less a 12-pixel margin on each side, held between 300 and 620: a 1000-wide
        // screen gives 620, and a 200-wide one still gives 300.
        return Math.max(300, Math.min(620, field_22789 - 24));
    }

    private int panelHeight() {
        // Same margin rule for height, held between 210 and 320.
        return Math.max(210, Math.min(320, field_22790 - 24));
    }

    private int panelTop(int panelHeight) {
        return Math.max(12, (field_22790 - panelHeight) / 2);
    }

    private int listWidth(int panelWidth) {
        // The list takes what the preview and 30 pixels of padding leave, at least 160: a 620
        // panel gives 620 - 170 - 30 = 420, and a 300 panel gives 158, raised to 160.
        return Math.max(160, panelWidth - previewWidth(panelWidth) - 30);
    }

    private int previewWidth(int panelWidth) {
        return panelWidth >= 430 ? 170 : 112;
    }

    private int pageSize(int panelHeight) {
        // Rows that fit between header and footer: a 320-high panel gives (320 - 86 - 36) / 22 = 9
        // rows, and the 210 minimum gives 4.
        return Math.max(3, (panelHeight - HEADER_HEIGHT - FOOTER_HEIGHT) / ROW_HEIGHT);
    }

    private void runCommand(String command) {
        class_310 client = class_310.method_1551();
        // The command is sent only when a player and its connection exist; the screen closes
        // either way.
        if (client.field_1724 != null && client.field_1724.field_3944 != null) {
            client.field_1724.field_3944.method_45730(command);
        }
        this.method_25419();
    }

    private void requestMenu(String command) {
        class_310 client = class_310.method_1551();
        // Unlike runCommand, this leaves the screen open.
        if (client.field_1724 != null && client.field_1724.field_3944 != null) {
            client.field_1724.field_3944.method_45730(command);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        int panelWidth = panelWidth();
        int panelHeight = panelHeight();
        int left = (field_22789 - panelWidth) / 2;
        int top = panelTop(panelHeight);
        int listWidth = listWidth(panelWidth);
        int previewLeft = left + OUTER_PAD + 6 + listWidth;
        int pageSize = pageSize(panelHeight);

        // Draws the panel background, then one-pixel edges over it, with top and left in one
        // colour and bottom and right in another.
        graphics.method_25294(left, top, left + panelWidth, top + panelHeight, 0xE0202020);
        graphics.method_25294(left, top, left + panelWidth, top + 1, 0xFF777777);
        graphics.method_25294(left, top + panelHeight - 1, left + panelWidth, top + panelHeight, 0xFF111111);
        graphics.method_25294(left, top, left + 1, top + panelHeight, 0xFF777777);
        graphics.method_25294(left + panelWidth - 1, top, left + panelWidth, top + panelHeight, 0xFF111111);

        graphics.method_27535(field_22793, viewingMods ? class_2561.method_43471("screen.morphy.mods") : class_2561.method_43471(blocks ? "screen.morphy.blocks" : "screen.morphy.mobs"), left + OUTER_PAD, top + 10, 0xFFFFFF);
        if (viewingMods) {
            graphics.method_27535(field_22793, class_2561.method_43471("screen.morphy.mod_list_hint"), left + OUTER_PAD + 106, top + 10, 0xA0E0FF);
        } else if (!namespaceFilter.isEmpty()) {
            graphics.method_27535(field_22793, class_2561.method_43469("screen.morphy.mod_filter", namespaceFilter), left + OUTER_PAD + 106, top + 10, 0xA0E0FF);
            graphics.method_27535(field_22793, class_2561.method_43471("screen.morphy.mod_hint"), left + OUTER_PAD + 106, top + 21, 0xA0A0A0);
        }
        // The page label shows the one-based page over the page total of whichever view is active.
        graphics.method_27534(field_22793, class_2561.method_43469("screen.morphy.page", page + 1, viewingMods ? maxNamespacePage(pageSize) : maxPage(pageSize)), left + OUTER_PAD + listWidth / 2, top + panelHeight - 23, 0xA0A0A0);
        class_2960 preview = previewId(mouseX, mouseY);
        drawPreview(graphics, previewLeft, top + HEADER_HEIGHT, left + panelWidth - OUTER_PAD, top + panelHeight - 14, preview, mouseX, mouseY);
        // Called last, after the panel and preview, so whatever it draws lies on top of them.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    private void drawPreview(class_332 graphics, int left, int top, int right, int bottom, class_2960 id, int mouseX, int mouseY) {
        graphics.method_25294(left, top, right, bottom, 0x902A2A2A);
        // With no id, only a no-results message is drawn in the preview box.
        if (id == null) {
            graphics.method_27534(field_22793, class_2561.method_43471("screen.morphy.no_results"), (left + right) / 2, (top + bottom) / 2 - 4, 0xA0A0A0);
            return;
        }
        graphics.method_25300(field_22793, displayName(id), (left + right) / 2, bottom - 16, 0xFFFFFF);
        if (blocks) {
            class_2248 block = class_7923.field_41175.method_63535(id);
            // A block is previewed as a class_1799 built from it, offset from the box centre.
            graphics.method_51427(new class_1799(block), (left + right) / 2 - 8, (top + bottom) / 2 - 14);
            return;
        }

        class_1299<?> type = class_7923.field_41177.method_63535(id);
        // An entity preview needs a client and a world to construct the entity; without them only
        // the name is shown.
        if (field_22787 == null || field_22787.field_1687 == null) {
            return;
        }
        // A new entity is created on each frame. Only class_1309 instances are drawn; for any
        // other type only the name appears.
        class_1297 entity = type.method_5883(field_22787.field_1687, class_3730.field_16462);
        if (entity instanceof class_1309 living) {
            // Scale is 52 divided by the largest of 1, the width and 0.7 of the height, then
            // clamped to 18..54. Width 0.6 and height 1.95 give 52 / 1.365 = 38. Width 3 and
            // height 5 give 52 / 3.5 = 14, which is raised to 18.
            int size = Math.max(18, Math.min(54, (int) (52.0F / Math.max(1.0F, Math.max(living.method_17681(), living.method_17682() * 0.7F)))));
            // The last two angle arguments are the mouse's offset from a point at the box's
            // horizontal centre, 40 pixels below its top.
            class_490.method_2486(graphics, left + 8, top + 8, right - 8, bottom - 24, size, 0.0F, (left + right) / 2.0F - mouseX, top + 40.0F - mouseY, living);
        }
    }
}

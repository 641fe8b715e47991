package com.quarotro.homes.gui;

import com.quarotro.homes.HomeData;
import com.quarotro.homes.HomeManager;
import com.quarotro.homes.commands.HomeCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Provides the graphical user interface (GUI) for browsing, teleporting to and deleting homes.
 * Constructs and populates the menu and handles player clicks in the opened container.
 */
public class HomeGui {
    
    // Based on a 6-row chest (54 slots total)
    // Row 0 and row 5: border; row 5 also holds the pagination buttons (slots 48 to 50)
    // Row 1 - Row 3: Inner Area (where homes go) (leftmost and rightmost columns are padding)
    private static final int[] CENTER_SLOTS = {
            // Row 1 (indices 10 to 16)
            10, 11, 12, 13, 14, 15, 16,
            // Row 2 (indices 19 to 25)
            19, 20, 21, 22, 23, 24, 25,
            // Row 3 (indices 28 to 34)
            28, 29, 30, 31, 32, 33, 34
    };

    /**
     * Opens and displays the home selection menu to the specified player.
     *
     * @param player the player to open the menu for
     * @param page the index of the page to show (0-based)
     */
    public static void open(class_3222 player, int page) {
        Map<String, HomeData> userHomes = HomeManager.getPlayerHomes(player);
        // A player with no homes map gets an empty list, so the menu still opens and shows 0
        // homes.
        List<Map.Entry<String, HomeData>> homeList = userHomes != null ? new ArrayList<>(userHomes.entrySet()) : new ArrayList<>();
        int maxAllowed = HomeManager.getPlayerHomeLimit(player);
        // Integer.MAX_VALUE marks no limit and is shown as Unlimited in the title.
        String limitStr = (maxAllowed == Integer.MAX_VALUE) ? "Unlimited" : String.valueOf(maxAllowed);

        // 54 slots fill the six rows of nine used by the menu below.
        class_1277 container = new class_1277(54);
        
        class_1799 glass = new class_1799(class_1802.field_8871);
        glass.method_57379(class_9334.field_49631, class_2561.method_43470(" "));
        for (int i = 0; i < 54; i++) {
            // Each slot gets its own copy of the filler stack rather than sharing one.
            container.method_5447(i, glass.method_7972());
        }

        // Example: 22 homes over 21 slots gives ceil(1.05) = 2 pages; 0 homes gives 0, raised to 1
        // so the label reads Page 1 of 1.
        int maxPages = (int) Math.ceil((double) homeList.size() / CENTER_SLOTS.length);
        if (maxPages == 0) maxPages = 1;
        // A page past the end, as after deleting the last home of the last page, shows the last page.
        page = Math.min(page, maxPages - 1);

        int startIndex = page * CENTER_SLOTS.length;
        // Page 1 with 22 homes covers indices 21 up to 22 (exclusive), so one bed is drawn.
        int endIndex = Math.min(startIndex + CENTER_SLOTS.length, homeList.size());
        
        for (int i = startIndex; i < endIndex; i++) {
            int slotIndex = CENTER_SLOTS[i - startIndex];
            Map.Entry<String, HomeData> entry = homeList.get(i);
            String homeName = entry.getKey();
            HomeData data = entry.getValue();
            
            class_1799 bed = new class_1799(class_1802.field_8789);
            bed.method_57379(class_9334.field_49631, class_2561.method_43470("§a§l" + homeName));
            
            List<class_2561> loreList = new ArrayList<>();
            // Coordinates show one decimal place, e.g. 12.345 becomes 12.3.
            loreList.add(class_2561.method_43470("§7X: §f" + String.format("%.1f", data.x)));
            loreList.add(class_2561.method_43470("§7Y: §f" + String.format("%.1f", data.y)));
            loreList.add(class_2561.method_43470("§7Z: §f" + String.format("%.1f", data.z)));
            loreList.add(class_2561.method_43470("§7Dimension: §e" + data.dimension));
            loreList.add(class_2561.method_43470(""));
            loreList.add(class_2561.method_43470("§e▸ Left-Click to teleport"));
            loreList.add(class_2561.method_43470("§c▸ Right-Click to delete"));
            bed.method_57379(class_9334.field_49632, new class_9290(loreList));
            container.method_5447(slotIndex, bed);
        }

        // Pagination Buttons (bottom row)
        if (page > 0) {
            class_1799 prev = new class_1799(class_1802.field_8107);
            prev.method_57379(class_9334.field_49631, class_2561.method_43470("§aPrevious Page"));
            container.method_5447(48, prev);
        }
        
        class_1799 info = new class_1799(class_1802.field_8407);
        info.method_57379(class_9334.field_49631, class_2561.method_43470("§ePage " + (page + 1) + " of " + maxPages));
        container.method_5447(49, info);
        
        // Next appears only when homes remain beyond this page.
        if (endIndex < homeList.size()) {
            class_1799 next = new class_1799(class_1802.field_8107);
            next.method_57379(class_9334.field_49631, class_2561.method_43470("§aNext Page"));
            container.method_5447(50, next);
        }

        int currentPage = page;  // effectively final snapshot for the inner closure
        
        // The click handler reads homeList, endIndex and the page captured here, so slot positions
        // match what was drawn.
        player.method_17355(new class_747((syncId, inv, p) -> new class_1707(class_3917.field_17327, syncId, inv, container, 6) {
            @Override
            public void method_7593(int slotId, int button, class_1713 clickType, class_1657 playerEntity) {
                // Clicks outside the 54 menu slots, or from a player that is not a class_3222,
                // take the default path; menu slots never do, so items cannot be moved out.
                if (!(playerEntity instanceof class_3222 clickPlayer) || slotId < 0 || slotId >= 54) {
                    super.method_7593(slotId, button, clickType, playerEntity);
                    return;
                }
                
                // Handle pagination
                if (slotId == 48 && currentPage > 0) {
                    // Previous only acts when it was drawn, i.e. the page is above 0; the menu is
                    // closed before the new page opens.
                    clickPlayer.method_7346();
                    clickPlayer.method_5682().execute(() -> open(clickPlayer, currentPage - 1));
                    return;
                }
                
                // Same condition that drew the Next button.
                if (slotId == 50 && endIndex < homeList.size()) {
                    clickPlayer.method_7346();
                    clickPlayer.method_5682().execute(() -> open(clickPlayer, currentPage + 1));
                    return;
                }
                
                // Slots not in CENTER_SLOTS, such as the border, match nothing here and the click
                // is ignored.
                for (int i = 0; i < CENTER_SLOTS.length; i++) {
                    if (CENTER_SLOTS[i] == slotId) {
                        // Example: on page 1, slot 19 is position 7, so itemIndex is 21 + 7 = 28.
                        int itemIndex = currentPage * CENTER_SLOTS.length + i;
                        if (itemIndex < homeList.size()) {
                            Map.Entry<String, HomeData> entry = homeList.get(itemIndex);
                            String homeName = entry.getKey();
                            
                            // Buttons other than 0 and 1 do nothing.
                            if (button == 0) { // Left click
                                clickPlayer.method_7346(); // Close
                                HomeCommand.execute(clickPlayer, homeName);
                            } else if (button == 1) { // Right click
                                // The home is removed and saved before the menu reopens on the
                                // same page (or the last, if that one is now empty), so the
                                // rebuilt list no longer holds it.
                                HomeManager.getPlayerHomes(clickPlayer).remove(homeName);
                                HomeManager.save(clickPlayer.method_5682());
                                clickPlayer.method_43496(class_2561.method_43470("§aHome '" + homeName + "' deleted successfully."));
                                clickPlayer.method_7346(); // close
                                clickPlayer.method_5682().execute(() -> open(clickPlayer, currentPage));
                            }
                        }
                        break;
                    }
                }
            }
        }, class_2561.method_43470("§8Your Homes (" + homeList.size() + "/" + limitStr + ")")));
    }
}

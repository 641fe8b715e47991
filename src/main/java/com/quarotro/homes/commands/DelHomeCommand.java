/*
 * Registers /delhome with one word argument, tab-completed from the caller's own home names, and
 * removes that home from the caller's map. The name is lowercased before lookup to match the
 * lowercase keys SetHomeCommand stores. The file is saved only when something was actually
 * removed.
 */
package com.quarotro.homes.commands;

import com.quarotro.homes.HomeData;
import com.quarotro.homes.HomeManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class DelHomeCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("delhome")
                .then(class_2170.method_9244("name", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            class_3222 player = ctx.getSource().method_44023();
                            // The null check gives sources without a player an empty suggestion
                            // list instead of failing.
                            if (player != null) {
                                Map<String, HomeData> homes = HomeManager.getPlayerHomes(player);
                                return class_2172.method_9265(homes.keySet(), builder); // suggestMatching
                            }
                            return builder.buildFuture();
                        })
                        .executes(ctx -> execute(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")))
                )
        );
    }

    private static int execute(class_3222 player, String name) {
        String homeName = name.toLowerCase();
        Map<String, HomeData> playerHomes = HomeManager.getPlayerHomes(player);

        // remove returns the previous value, so one call both deletes the home and tells whether
        // it existed. Base and base delete the same entry, and the result is 1 on success and 0
        // otherwise.
        if (playerHomes != null && playerHomes.remove(homeName) != null) {
            HomeManager.save(player.method_5682());
            player.method_43496(class_2561.method_43470("§aHome '" + homeName + "' deleted successfully."));
            return 1;
        }

        player.method_43496(class_2561.method_43470("§cNo home found named '" + homeName + "' to delete."));
        return 0;
    }
}

/*
 * Handles /sharehome, which gives another player an independent copy of one of the sender's homes
 * under the same lowercase name. Unlike /home invite, which grants access to the owner's home, the
 * copy belongs to the target. It counts against the target's limit, appears among their own homes,
 * and stays as it is when the sender later moves or deletes the original. The change is saved
 * through the sender's server.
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
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ShareHomeCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("sharehome")
                .then(class_2170.method_9244("home", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player != null) {
                                Map<String, HomeData> homes = HomeManager.getPlayerHomes(player);
                                return class_2172.method_9265(homes.keySet(), builder);
                            }
                            return builder.buildFuture();
                        })
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> execute(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "home"), class_2186.method_9315(ctx, "target")))
                        )
                )
        );
    }

    /**
     * Checks run in order: no sharing with oneself, then the sender's home must exist, then the
     * target must not already hold the name, then the target must be under their limit.
     */
    private static int execute(class_3222 sender, String homeName, class_3222 targetPlayer) {
        if (sender.method_5667().equals(targetPlayer.method_5667())) {
            sender.method_43496(class_2561.method_43470("§cYou cannot share a home with yourself."));
            return 0;
        }

        Map<String, HomeData> senderHomes = HomeManager.getPlayerHomes(sender);
        String nameKey = homeName.toLowerCase();

        if (!senderHomes.containsKey(nameKey)) {
            sender.method_43496(class_2561.method_43470("§cYou do not have a home named '" + homeName + "'."));
            return 0;
        }

        HomeData sourceHome = senderHomes.get(nameKey);
        Map<String, HomeData> targetHomes = HomeManager.getPlayerHomes(targetPlayer);
        int targetMax = HomeManager.getPlayerHomeLimit(targetPlayer);

        // Unlike /sethome, an existing name is not overwritten here, so sharing cannot replace a
        // home the target already has.
        if (targetHomes.containsKey(nameKey)) {
            sender.method_43496(class_2561.method_43470("§cPlayer " + targetPlayer.method_5820() + " already has a home named '" + homeName + "'."));
            return 0;
        }

        // A target at the default limit with 3 homes is refused; one whose limit is
        // Integer.MAX_VALUE never is.
        if (!targetHomes.containsKey(nameKey) && targetHomes.size() >= targetMax) {
            sender.method_43496(class_2561.method_43470("§cPlayer " + targetPlayer.method_5820() + " has reached their home limit (" + targetMax + ")."));
            return 0;
        }

        // Only position, rotation and dimension are copied, not the source's invite list, so the
        // copy starts with whatever the HomeData constructor sets.
        HomeData sharedData = new HomeData(
                sourceHome.x, sourceHome.y, sourceHome.z,
                sourceHome.yaw, sourceHome.pitch, sourceHome.dimension
        );

        targetHomes.put(nameKey, sharedData);
        HomeManager.save(sender.method_5682());

        sender.method_43496(class_2561.method_43470("§aSuccessfully shared home '" + homeName + "' with §b" + targetPlayer.method_5820() + "§a."));
        targetPlayer.method_43496(class_2561.method_43470("§b" + sender.method_5820() + " §ashared the home '" + homeName + "' with you!"));
        return 1;
    }
}

/*
 * Handles /sethome, which stores the caller's current position, rotation and dimension under a
 * validated lowercase name that defaults to home. A new name is refused once the player's home
 * count reaches getPlayerHomeLimit, while an existing name is replaced in place. The map is saved
 * right after the put, then a sound and particles mark the spot.
 */
package com.quarotro.homes.commands;

import com.quarotro.homes.HomeData;
import com.quarotro.homes.HomeManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SetHomeCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("sethome")
                .executes(ctx -> execute(ctx.getSource().method_9207(), "home"))
                .then(class_2170.method_9244("name", StringArgumentType.word())
                        .executes(ctx -> execute(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")))
                )
        );
    }

    private static int execute(class_3222 player, String name) {
        String homeName = name.toLowerCase();

        // Runs on the lowercased name and rejects characters the word argument still accepts, such
        // as -, . and +, as well as names longer than 16; my-home fails, and so does a 17-letter
        // name.
        if (!homeName.matches("^[a-zA-Z0-9_]{1,16}$")) {
            player.method_43496(class_2561.method_43470("§cHome name must be 1-16 alphanumeric characters."));
            return 0;
        }

        Map<String, HomeData> playerHomes = HomeManager.getPlayerHomes(player);
        // With the default limit of 3 and homes base, farm and mine, /sethome farm overwrites farm
        // but /sethome tower is rejected.
        int maxAllowed = HomeManager.getPlayerHomeLimit(player);

        // An existing home may be overwritten even when the limit is reached
        if (!playerHomes.containsKey(homeName) && playerHomes.size() >= maxAllowed) {
            player.method_43496(class_2561.method_43470("§cYou have reached your maximum home limit (" + maxAllowed + ")."));
            return 0;
        }

        // The dimension is stored as the string form of the world key's identifier, which
        // HomeCommand parses back when teleporting.
        HomeData data = new HomeData(
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                player.method_36454(),
                player.method_36455(),
                player.method_37908().method_27983().method_29177().toString()
        );

        // Replacing an existing home installs a new HomeData object, so the invitations held by
        // the old one do not carry over.
        playerHomes.put(homeName, data);
        HomeManager.save(player.method_5682());

        // Sound and particle effect at the player's position
        class_3218 level = player.method_51469();
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14627, class_3419.field_15248, 1F, 1F);

        // Particles appear one block above the feet so they surround the body.
        level.method_14199(class_2398.field_11211, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 15, 0.5D, 0.5D, 0.5D, 0.0D);

        player.method_43496(class_2561.method_43470("§aHome '" + homeName + "' set successfully."));
        return 1;
    }
}

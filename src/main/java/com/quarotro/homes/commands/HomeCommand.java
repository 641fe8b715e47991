/*
 * Implements /home, which teleports to one of the caller's homes or to another player's home they
 * were invited to. Its invite and uninvite subcommands edit a home's invitedPlayers collection.
 * This sharing grants access rather than copying: the guest's UUID is stored in the owner's
 * HomeData and checked at teleport time, so uninviting or deleting the home takes effect at once.
 * Names resolve in lower case, and another player's home is addressed as owner:home, with the
 * owner matched against the username HomeManager stores. Every successful lookup ends in one
 * teleport path that finds a nearby position and plays effects at both ends.
 */
package com.quarotro.homes.commands;

import com.quarotro.homes.HomeData;
import com.quarotro.homes.HomeManager;
import com.quarotro.homes.util.SafeTeleport;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class HomeCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // With no argument the destination is the home named home, the same default /sethome uses.
        dispatcher.register(class_2170.method_9247("home")
                .executes(ctx -> execute(ctx.getSource().method_9207(), "home"))
                .then(class_2170.method_9247("invite")
                        .then(class_2170.method_9244("home", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player != null) return class_2172.method_9265(HomeManager.getPlayerHomes(player).keySet(), builder);
                                    return builder.buildFuture();
                                })
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> invite(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "home"), class_2186.method_9315(ctx, "target")))
                                )
                        )
                )
                .then(class_2170.method_9247("uninvite")
                        .then(class_2170.method_9244("home", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player != null) return class_2172.method_9265(HomeManager.getPlayerHomes(player).keySet(), builder);
                                    return builder.buildFuture();
                                })
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> uninvite(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "home"), class_2186.method_9315(ctx, "target")))
                                )
                        )
                )
                .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                        .suggests((ctx, builder) -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player != null) {
                                List<String> suggestions = new ArrayList<>(HomeManager.getPlayerHomes(player).keySet());

                                // Other players' homes this player is invited to, as "owner:home"
                                HomeManager.players.forEach((uuid, playerData) -> {
                                    if (!uuid.equals(player.method_5667())) {
                                        playerData.homes.forEach((homeName, homeData) -> {
                                            if (homeData.invitedPlayers.contains(player.method_5667())) {
                                                suggestions.add(playerData.username + ":" + homeName);
                                            }
                                        });
                                    }
                                });

                                return class_2172.method_9265(suggestions, builder);
                            }
                            return builder.buildFuture();
                        })
                        .executes(ctx -> execute(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name")))
                )
        );
    }

    /**
     * Refuses the owner themselves, then requires an existing home under the lowercased key and
     * rejects a repeat invite. Only a new invite saves and notifies both players. The messages
     * echo homeName as typed, but the suggested /home command works in any case because execute
     * lowercases it.
     */
    private static int invite(class_3222 owner, String homeName, class_3222 target) {
        if (owner.method_5667().equals(target.method_5667())) {
            owner.method_43496(class_2561.method_43470("§cYou cannot invite yourself."));
            return 0;
        }

        Map<String, HomeData> homes = HomeManager.getPlayerHomes(owner);
        String nameKey = homeName.toLowerCase();

        if (!homes.containsKey(nameKey)) {
            owner.method_43496(class_2561.method_43470("§cYou do not have a home named '" + homeName + "'."));
            return 0;
        }

        HomeData data = homes.get(nameKey);
        if (data.invitedPlayers.contains(target.method_5667())) {
            owner.method_43496(class_2561.method_43470("§c" + target.method_5820() + " is already invited to this home."));
            return 0;
        }

        data.invitedPlayers.add(target.method_5667());
        HomeManager.save(owner.method_5682());

        owner.method_43496(class_2561.method_43470("§aInvited §b" + target.method_5820() + " §ato home '" + homeName + "'."));
        target.method_43496(class_2561.method_43470("§b" + owner.method_5820() + " §ainvited you to their home '" + homeName + "'! Use /home " + owner.method_5820() + ":" + homeName + " to visit."));
        return 1;
    }

    /**
     * Needs an existing home under the lowercased key; the save happens only after an actual
     * removal.
     */
    private static int uninvite(class_3222 owner, String homeName, class_3222 target) {
        Map<String, HomeData> homes = HomeManager.getPlayerHomes(owner);
        String nameKey = homeName.toLowerCase();

        if (!homes.containsKey(nameKey)) {
            owner.method_43496(class_2561.method_43470("§cYou do not have a home named '" + homeName + "'."));
            return 0;
        }

        HomeData data = homes.get(nameKey);
        // remove reports whether the UUID was present, so one call both revokes access and detects
        // a target who was never invited.
        if (!data.invitedPlayers.remove(target.method_5667())) {
            owner.method_43496(class_2561.method_43470("§cThat player is not invited to this home."));
            return 0;
        }

        HomeManager.save(owner.method_5682());
        owner.method_43496(class_2561.method_43470("§aRevoked §b" + target.method_5820() + "§a's access to home '" + homeName + "'."));
        return 1;
    }

    /**
     * Resolution order: an owner:home query only considers owners whose stored username matches
     * ignoring case and whose home lists the caller as invited. A plain query tries the caller's
     * own home first, then the first home of that name, in any record, that lists the caller.
     * Example: with Alice invited to Bob's base, bob:base reaches Bob's home, while plain base
     * prefers Alice's own base if she has one.
     */
    public static int execute(class_3222 player, String name) {
        String homeQuery = name.toLowerCase();
        HomeData data = null;

        if (homeQuery.contains(":")) {
            // Limit 2 splits at the first colon only, so a:b:c yields owner a and home name b:c.
            String[] parts = homeQuery.split(":", 2);
            String ownerName = parts[0];
            String homeName = parts[1];

            for (HomeManager.PlayerData pData : HomeManager.players.values()) {
                // The loop keeps going past an owner whose home does not qualify, so several
                // records with the same stored username are all checked.
                if (pData.username.equalsIgnoreCase(ownerName)) {
                    HomeData targetHome = pData.homes.get(homeName);
                    if (targetHome != null && targetHome.invitedPlayers.contains(player.method_5667())) {
                        data = targetHome;
                        break;
                    }
                }
            }
        } else {
            Map<String, HomeData> playerHomes = HomeManager.getPlayerHomes(player);
            if (playerHomes != null) data = playerHomes.get(homeQuery);

            if (data == null) {
                // HashMap order is unspecified, so when several owners invited the caller to homes
                // of the same name, which one is chosen is not fixed; owner:home selects a
                // specific one.
                for (HomeManager.PlayerData pData : HomeManager.players.values()) {
                    HomeData invitedHome = pData.homes.get(homeQuery);
                    if (invitedHome != null && invitedHome.invitedPlayers.contains(player.method_5667())) {
                        data = invitedHome;
                        break;
                    }
                }
            }
        }

        if (data == null) {
            player.method_43496(class_2561.method_43470("§cNo home found with the name '" + name + "'."));
            return 0;
        }

        // The dimension string saved by SetHomeCommand is parsed back into a world key. If no
        // world for it is loaded, the command fails without moving the player.
        class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(data.dimension));
        class_3218 targetWorld = player.method_5682().method_3847(worldKey);

        if (targetWorld == null) {
            player.method_43496(class_2561.method_43470("§cThe target dimension is not loaded."));
            return 0;
        }

        // Coordinates are floored to the containing block: x = -3.7 becomes -4, where a plain int
        // cast would give -3. The player then lands at the centre of the block SafeTeleport
        // returns, for example -3.5.
        class_2338 targetPos = new class_2338((int)Math.floor(data.x), (int)Math.floor(data.y), (int)Math.floor(data.z));
        class_2338 safePos = SafeTeleport.getSafePosition(targetWorld, targetPos);

        // Played in the current world at the position before the teleport, so it is heard where
        // the player leaves; the same sound repeats at the destination below.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1F, 1F);
        // The saved yaw and pitch are restored; only the position comes from the chosen block.
        player.method_14251(targetWorld, safePos.method_10263() + 0.5D, safePos.method_10264(), safePos.method_10260() + 0.5D, data.yaw, data.pitch);

        // 30 particles spread 0.5 blocks around a point one block above the landing spot.
        targetWorld.method_14199(class_2398.field_11214, safePos.method_10263() + 0.5D, safePos.method_10264() + 1.0D, safePos.method_10260() + 0.5D, 30, 0.5D, 0.5D, 0.5D, 0.1D);
        targetWorld.method_43128(null, safePos.method_10263() + 0.5D, safePos.method_10264(), safePos.method_10260() + 0.5D, class_3417.field_14879, class_3419.field_15248, 1F, 1F);

        player.method_43496(class_2561.method_43470("§aTeleported to '" + name + "'."));
        return 1;
    }
}

/*
 * Wires storage and commands together: homes are read once the server has started and written when
 * it stops, and the five home commands are registered whenever the command registration event
 * fires. The stop-time save also writes records that getPlayerHomes created or renamed without a
 * later save.
 */
package com.quarotro.homes;

import com.quarotro.homes.commands.DelHomeCommand;
import com.quarotro.homes.commands.HomeCommand;
import com.quarotro.homes.commands.HomesCommand;
import com.quarotro.homes.commands.SetHomeCommand;
import com.quarotro.homes.commands.ShareHomeCommand;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomesRefined implements ModInitializer {
    public static final String MOD_ID = "homesrefined";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(HomeManager::load);
        ServerLifecycleEvents.SERVER_STOPPING.register(HomeManager::save);

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            SetHomeCommand.register(dispatcher);
            HomeCommand.register(dispatcher);
            DelHomeCommand.register(dispatcher);
            HomesCommand.register(dispatcher);
            ShareHomeCommand.register(dispatcher);
        });

        LOGGER.info("HomesRefined initialized successfully for Minecraft 1.21.1.");
    }

    /**
     * Builds an identifier in this mod's namespace by pairing MOD_ID with the given path.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}

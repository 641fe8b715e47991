/*
 * Registers a bare /homes command that opens HomeGui for the caller with 0 as the second argument
 * and always reports success.
 */
package com.quarotro.homes.commands;

import com.quarotro.homes.gui.HomeGui;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class HomesCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("homes")
                .executes(ctx -> {
                    HomeGui.open(ctx.getSource().method_9207(), 0);
                    return 1;
                })
        );
    }
}

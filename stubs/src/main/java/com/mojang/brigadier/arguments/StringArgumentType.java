// Stand-in for Brigadier's string argument: one word of the characters 0-9 A-Z a-z _ - . +
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String text) throws CommandSyntaxException {
        if (!text.matches("[0-9A-Za-z_.+-]+")) throw new CommandSyntaxException("Expected a word, found '" + text + "'");
        return text;
    }
}

// Stand-in for Brigadier's dispatcher: a small parser that runs command lines and suggests their last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a whole command line, given without its slash, for a source. */
    public int execute(String line, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(line, context);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.command.run(context);
    }

    /** Lists the suggestions for the last, partly typed word of a line given without its slash. */
    public List<String> suggest(String line, S source) throws CommandSyntaxException {
        int cut = line.lastIndexOf(' ') + 1;
        String partial = line.substring(cut);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = cut == 0 ? root : walk(line.substring(0, cut - 1), context);
        List<String> texts = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (child instanceof RequiredArgumentBuilder) {
                RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
                if (argument.provider != null) {
                    texts.addAll(argument.provider.getSuggestions(context, new SuggestionsBuilder(partial)).join().texts());
                }
            } else if (child.name.startsWith(partial)) {
                texts.add(child.name);
            }
        }
        return texts;
    }

    /** Follows the words of a line from the root and returns the node where it ends. */
    private ArgumentBuilder<S, ?> walk(String line, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        String rest = line;
        while (!rest.isEmpty()) {
            int space = rest.indexOf(' ');
            String word = space < 0 ? rest : rest.substring(0, space);
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException refused = null;
            for (ArgumentBuilder<S, ?> child : node.children) {
                if (child instanceof LiteralArgumentBuilder && child.name.equals(word)) next = child;
            }
            // Only the first argument child that parses is taken. Brigadier's dispatcher instead
            // tries every matching branch and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : node.children) {
                if (next != null) break;
                if (child instanceof RequiredArgumentBuilder) {
                    RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
                    String text = argument.type.greedy() ? rest : word;
                    try {
                        context.arguments.put(argument.name, argument.type.parse(text));
                        next = argument;
                        word = text;
                    } catch (CommandSyntaxException e) {
                        refused = e;
                    }
                }
            }
            if (next == null) throw refused != null ? refused : new CommandSyntaxException("Unknown or incorrect argument: " + word);
            node = next;
            rest = rest.substring(Math.min(word.length() + 1, rest.length()));
        }
        return node;
    }
}

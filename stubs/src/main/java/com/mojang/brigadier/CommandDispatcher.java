// Stand-in for Brigadier's CommandDispatcher: registered command trees, parsed and run.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Does the line start with one of this dispatcher's commands. */
    public boolean knows(String input) {
        // Brigadier's CommandDispatcher has no such method; this one only compares the first word
        // with the root literals.
        String name = new StringReader(input).readWord();
        return roots.stream().anyMatch(node -> node.matches(name));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(roots, new StringReader(input), new CommandContext<>(source));
    }

    /**
     * Takes the first child that parses and never tries its siblings afterwards, whereas Brigadier
     * parses every branch and keeps the best result.
     */
    private int execute(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command, see below for error: " + reader.string);
        int start = reader.cursor;
        for (ArgumentBuilder<S, ?> node : nodes) {
            reader.cursor = start;
            try {
                node.parse(reader, context);
            } catch (CommandSyntaxException e) {
                if (!node.isLiteral()) failure = e;
                continue;
            }
            if (!reader.canRead()) {
                if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + reader.string);
                return node.getCommand().run(context);
            }
            if (reader.peek() != ' ') {
                failure = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + reader.cursor + ": " + reader.string);
                continue;
            }
            reader.cursor++;
            return execute(node.getChildren(), reader, context);
        }
        throw failure;
    }
}

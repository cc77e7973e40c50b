// Stand-in for Brigadier's CommandDispatcher: a command tree that parses space-separated input and runs the command it reaches.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", s -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public LiteralCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        // Splits input on single spaces, unlike Brigadier, whose StringReader parsing lets quoted
        // string arguments contain spaces.
        for (String token : input.split(" ", -1)) {
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                try {
                    if (child.parse(token, args)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
            if (next == null) throw error != null ? error : new CommandSyntaxException(UNKNOWN);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN);
        return node.getCommand().run(new CommandContext<>(source, args));
    }
}

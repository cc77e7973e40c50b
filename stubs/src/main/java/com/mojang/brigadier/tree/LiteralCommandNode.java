// Stand-in for Brigadier's LiteralCommandNode: matches its own name.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        super(literal, requirement, command);
    }

    @Override
    public boolean parse(String token, Map<String, Object> args) {
        // Mismatch gives false; Brigadier's literal node throws instead.
        return token.equals(getName());
    }
}

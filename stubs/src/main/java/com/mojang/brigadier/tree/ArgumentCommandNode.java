// Stand-in for Brigadier's ArgumentCommandNode: reads a value with its argument type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Predicate<S> requirement, Command<S> command) {
        super(name, requirement, command);
        this.type = type;
    }

    @Override
    public boolean parse(String token, Map<String, Object> args) throws CommandSyntaxException {
        // Type gets just this token; Brigadier's types read from a StringReader.
        args.put(getName(), type.parse(token));
        return true;
    }
}

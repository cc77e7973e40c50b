// Stand-in for Brigadier's CommandSyntaxException: a parse error with the game's message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

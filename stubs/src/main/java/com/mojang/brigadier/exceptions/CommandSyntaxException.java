// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

public class CommandSyntaxException extends Exception {
    private final Message message;
    public CommandSyntaxException(Message message) { super(message.getString(), null, false, false); this.message = message; }
    public Message getRawMessage() { return message; }
}

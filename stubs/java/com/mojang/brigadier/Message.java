package com.mojang.brigadier;

/** Stand-in of Brigadier's Message: text for the user. */
public interface Message {
    String getString();
}

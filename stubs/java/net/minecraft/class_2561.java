package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.Message;

/** Stand-in of Minecraft's Text: literal or translated through the language the game loaded. */
public interface class_2561 extends Message {
    /** Translation keys to English formats, filled from the mods' lang files when the game starts. */
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args, true);
    }

    static class_5250 method_43471(String key) {
        return method_43469(key);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, new Object[0], false);
    }

    class_5250 method_27661();
}

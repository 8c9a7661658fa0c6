package net.minecraft;

import java.util.Arrays;

import com.mojang.brigadier.Message;

/** Stand-in of Minecraft's MutableText; an unknown translation key reads as the key. */
public class class_5250 implements class_2561 {
    private final String content;
    private final Object[] args;
    private final boolean translatable;

    class_5250(String content, Object[] args, boolean translatable) {
        this.content = content;
        this.args = args;
        this.translatable = translatable;
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(content, args, translatable);
    }

    /** The console prints no colours, so the formatting is not kept. */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        String format = translatable ? LANGUAGE.get(content) : null;
        if (format == null) {
            return content;
        }
        return String.format(format, Arrays.stream(args).map(arg -> arg instanceof Message message ? message.getString() : arg).toArray());
    }
}

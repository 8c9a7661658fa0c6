package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Minecraft's ServerCommandSource: the player running a command and where its feedback goes. */
public class class_2168 implements class_12097 {
    private final class_3222 player;
    private final Consumer<class_2561> feedback;

    public class_2168(class_3222 player, Consumer<class_2561> feedback) {
        this.player = player;
        this.feedback = feedback;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        return player;
    }

    public class_3218 method_9225() {
        return player.method_51469();
    }

    /**
     * broadcastToOps is ignored here. In Minecraft, a true value also relays the message to
     * operators.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.accept(message.get());
    }

    @Override
    public class_12096 method_75037() {
        return player.method_75004();
    }
}

package net.minecraft;

/** Stand-in of Minecraft's ServerPlayerInteractionManager: the player's game mode. */
public class class_3225 {
    public class_1934 gameMode = class_1934.SURVIVAL;

    public class_1934 method_14257() {
        return gameMode;
    }
}

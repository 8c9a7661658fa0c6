package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of Minecraft's PlayerManager: the players online. */
public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }
}

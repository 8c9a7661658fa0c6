package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Stand-in of Fabric API's KeyBindingHelper: the key bindings mods registered. */
public final class KeyBindingHelper {
    public static final List<class_304> KEYS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Duplicate bindings are accepted here, where Fabric API throws.
        KEYS.add(keyBinding);
        return keyBinding;
    }
}

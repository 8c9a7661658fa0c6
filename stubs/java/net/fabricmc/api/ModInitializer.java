package net.fabricmc.api;

/** Stand-in of Fabric Loader's main entrypoint. */
public interface ModInitializer {
    void onInitialize();
}

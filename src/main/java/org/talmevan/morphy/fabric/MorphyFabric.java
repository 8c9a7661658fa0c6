/*
 * Wires the shared mod code into the Fabric server side. After Morphy.init, it registers the sync
 * and menu payload types for server-to-client sending with their codecs. It then points both
 * MorphNetBridge send hooks at ServerPlayNetworking.send, so MorphState and MorphCommand can send
 * packets through the bridge. Finally it registers the morph command and forwards join, respawn,
 * disconnect and end-of-tick events to MorphState.
 */
package org.talmevan.morphy.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.talmevan.morphy.Morphy;
import org.talmevan.morphy.command.MorphCommand;
import org.talmevan.morphy.network.MorphMenuPayload;
import org.talmevan.morphy.network.MorphNetBridge;
import org.talmevan.morphy.network.MorphSyncPayload;
import org.talmevan.morphy.server.MorphState;

public final class MorphyFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Morphy.init();
        PayloadTypeRegistry.playS2C().register(MorphSyncPayload.TYPE, MorphSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(MorphMenuPayload.TYPE, MorphMenuPayload.STREAM_CODEC);
        // Until these assignments run, shared code calling MorphNetBridge has no Fabric sender
        // behind the hooks.
        MorphNetBridge.sendToPlayer = ServerPlayNetworking::send;
        MorphNetBridge.sendMenuToPlayer = ServerPlayNetworking::send;

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, selection) -> MorphCommand.register(dispatcher));

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> MorphState.afterJoin(handler.field_14140));
        // Only the new player object is passed on; the old player and the alive flag are ignored.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> MorphState.afterRespawn(newPlayer));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> MorphState.afterLogout(handler.field_14140));

        // Calls MorphState.tick once per server tick for each player in the list from
        // method_3760().method_14571().
        ServerTickEvents.END_SERVER_TICK.register(server -> server.method_3760().method_14571().forEach(MorphState::tick));
    }
}

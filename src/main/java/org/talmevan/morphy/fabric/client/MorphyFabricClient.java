/*
 * Sets up the client side: a key binding, defaulting to M, that asks the server for the mob menu,
 * receivers for the sync and menu payloads, and per-tick upkeep of MorphClientState. Both payload
 * handlers defer their work with client.execute. A sync payload stores the morph for a player ID
 * and refreshes that player's dimensions when field_1687 is set. A menu payload updates an open
 * MorphSelectionScreen in place or opens a new one, and disconnecting clears all stored client
 * state.
 */
package org.talmevan.morphy.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_12099;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.talmevan.morphy.client.MorphClientState;
import org.talmevan.morphy.client.MorphSelectionScreen;
import org.talmevan.morphy.network.MorphMenuPayload;
import org.talmevan.morphy.network.MorphSyncPayload;

public final class MorphyFabricClient implements ClientModInitializer {
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("morphy", "morphy"));
    /**
     * Assigned in onInitializeClient and polled on every client tick.
     */
    private static class_304 mobsMenuKey;

    @Override
    public void onInitializeClient() {
        mobsMenuKey = KeyBindingHelper.registerKeyBinding(new class_304("key.morphy.mobs_menu", class_3675.class_307.field_1668, GLFW.GLFW_KEY_M, CATEGORY));
        ClientPlayNetworking.registerGlobalReceiver(MorphSyncPayload.TYPE, (payload, context) -> context.client().execute(() -> {
            MorphClientState.applySync(payload.playerId(), payload.morph());
            // The dimension refresh needs field_1687 to look the player up by ID, so it is skipped
            // while that field is null, but the sync is still stored.
            if (context.client().field_1687 != null) {
                MorphClientState.refreshDimensionsNow(context.client().field_1687::method_18470, payload.playerId());
            }
        }));
        ClientPlayNetworking.registerGlobalReceiver(MorphMenuPayload.TYPE, (payload, context) -> context.client().execute(() -> {
            class_437 current = context.client().field_1755;
            // An open MorphSelectionScreen takes the new entries, page and block flag in place.
            // Any other screen, or none, is replaced by a new one.
            if (current instanceof MorphSelectionScreen screen) {
                screen.replaceMenu(payload.entries(), payload.page(), payload.blocks());
            } else {
                context.client().method_1507(new MorphSelectionScreen(payload.entries(), payload.page(), payload.blocks()));
            }
        }));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> MorphClientState.clear());
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // MorphClientState.tick runs only while field_1687 is set, since it resolves players
            // through that field.
            if (client.field_1687 != null) {
                MorphClientState.tick(client.field_1687::method_18470);
            }
            // Drains every queued press this tick. A press sends "morph mobs" only when field_1724
            // and its field_3944 exist, no screen is open and the class_12099.field_63210
            // permission check passes. Otherwise the press is consumed and dropped.
            while (mobsMenuKey.method_1436()) {
                if (client.field_1724 != null && client.field_1724.field_3944 != null && client.field_1755 == null && client.field_1724.method_75004().hasPermission(class_12099.field_63210)) {
                    client.field_1724.field_3944.method_45730("morph mobs");
                }
            }
        });
    }
}

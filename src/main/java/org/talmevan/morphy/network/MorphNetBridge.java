package org.talmevan.morphy.network;

import java.util.function.BiConsumer;

import net.minecraft.class_3222;

/**
 * Common-side dispatch hooks. Sending is a no-op until a concrete sender has been assigned.
 */
public final class MorphNetBridge {

	/**
	 * Each hook is assigned from outside this class, and the latest assignment is the one used.
	 */
	public static BiConsumer<class_3222, MorphSyncPayload> sendToPlayer;

	/**
	 * Same rule as sendToPlayer, but for menu payloads.
	 */
	public static BiConsumer<class_3222, MorphMenuPayload> sendMenuToPlayer;

	private MorphNetBridge() {}

	public static void send(class_3222 player, MorphSyncPayload payload) {
		if (sendToPlayer != null) {
			sendToPlayer.accept(player, payload);
		}
	}

	public static void sendMenu(class_3222 player, MorphMenuPayload payload) {
		if (sendMenuToPlayer != null) {
			sendMenuToPlayer.accept(player, payload);
		}
	}
}

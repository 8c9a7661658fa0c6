/*
 * Serializes a player's UUID and an optional entry id into a payload with its own channel id.
 */
package org.talmevan.morphy.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Server -> client: tells clients what entity a player is morphed into; a null morph means none.
 */
public record MorphSyncPayload(UUID playerId, class_2960 morph) implements class_8710 {

	/**
	 * The channel id that method_56479 returns for this payload type.
	 */
	public static final class_8710.class_9154<MorphSyncPayload> TYPE =
			new class_8710.class_9154<>(
					class_2960.method_60655("morphy", "sync_morph")
			);

	public static final class_9139<class_9129, MorphSyncPayload> STREAM_CODEC =
			class_9139.method_56437(
					(buf, payload) -> {
						buf.method_10797(payload.playerId());
						// A presence flag precedes the id so the reader knows whether one follows;
						// without a morph only the UUID and a false flag are sent.
						buf.method_52964(payload.morph() != null);
						if (payload.morph() != null) {
							buf.method_10812(payload.morph());
						}
					},
					buf -> {
						UUID id = buf.method_10790();
						boolean hasMorph = buf.readBoolean();
						class_2960 morph = hasMorph ? buf.method_10810() : null;
						return new MorphSyncPayload(id, morph);
					}
			);

	@Override
	public class_8710.class_9154<MorphSyncPayload> method_56479() {
		return TYPE;
	}
}

/*
 * Carries a list of entries, a page number and a blocks flag as one network payload, encoded by a
 * stream codec whose writer and reader walk the fields in the same order.
 */
package org.talmevan.morphy.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record MorphMenuPayload(List<class_2960> entries, int page, boolean blocks)
		implements class_8710 {

	public static final class_8710.class_9154<MorphMenuPayload> TYPE =
			new class_8710.class_9154<>(
					class_2960.method_60655("morphy", "open_menu")
			);

	public static final class_9139<class_9129, MorphMenuPayload> STREAM_CODEC =
			class_9139.method_56437(
					(buf, payload) -> {
						buf.method_10804(payload.page());
						buf.method_52964(payload.blocks());
						// The entry count goes before the list so the reader knows how many
						// entries follow; an empty list sends only the count.
						buf.method_10804(payload.entries().size());
						for (class_2960 id : payload.entries()) {
							buf.method_10812(id);
						}
					},
					buf -> {
						int page = buf.method_10816();
						boolean blocks = buf.readBoolean();
						int count = buf.method_10816();
						List<class_2960> entries = new ArrayList<>(count);
						for (int i = 0; i < count; i++) {
							entries.add(buf.method_10810());
						}
						return new MorphMenuPayload(entries, page, blocks);
					}
			);

	@Override
	public class_8710.class_9154<MorphMenuPayload> method_56479() {
		return TYPE;
	}
}

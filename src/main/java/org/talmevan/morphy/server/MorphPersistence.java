package org.talmevan.morphy.server;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talmevan.morphy.Morphy;

/**
 * Persists the active morph per player to a small properties file.
 */
public final class MorphPersistence {

	private static final Logger LOGGER = LoggerFactory.getLogger(Morphy.MOD_ID);

	private static final Path FILE = Paths.get("config").resolve("morphy-morphs.properties");

	private static final Properties MORPHS = new Properties();
	private static boolean loaded;

	private MorphPersistence() {
	}

	/** The persisted morph for a player, or null if none is saved. */
	public static class_2960 get(UUID playerId) {
		ensureLoaded();
		String raw = MORPHS.getProperty(playerId.toString());
		if (raw == null || raw.isBlank()) {
			return null;
		}
		// A stored value that does not parse is treated as no morph instead of being thrown.
		try {
			return class_2960.method_60654(raw);
		} catch (RuntimeException ignored) {
			return null;
		}
	}

	/** Persists (or clears, when {@code morph} is null) a player's morph and writes the file, unless it could not be read. */
	public static void set(UUID playerId, class_2960 morph) {
		ensureLoaded();
		if (morph == null) {
			MORPHS.remove(playerId.toString());
		} else {
			MORPHS.setProperty(playerId.toString(), morph.toString());
		}
		if (loaded) {
			save();
		}
	}

	private static void ensureLoaded() {
		if (loaded) {
			return;
		}
		// Marked loaded before reading, so a missing file counts as an empty store and the first
		// set creates it.
		loaded = true;
		if (!Files.exists(FILE)) {
			return;
		}
		try (Reader reader = Files.newBufferedReader(FILE)) {
			MORPHS.load(reader);
		} catch (IOException e) {
			// A read failure leaves this false. Set then keeps changes in memory without saving
			// over the unreadable file, and the next call tries reading again.
			loaded = false;
			LOGGER.error("Could not read {}, so it is not written over", FILE, e);
		}
	}

	private static void save() {
		try {
			Files.createDirectories(FILE.getParent());
			try (Writer writer = Files.newBufferedWriter(FILE)) {
				MORPHS.store(writer, "Morphy persisted morphs");
			}
		} catch (IOException e) {
			LOGGER.error("Could not save the morphs to {}", FILE, e);
		}
	}
}

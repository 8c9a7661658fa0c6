package org.talmevan.morphy.server;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The mod's settings, read from a small properties file that is written with the defaults when missing.
 */
public final class MorphConfig {

	private static final Path FILE = Paths.get("config").resolve("morphy.properties");

	/** Whether morphs are saved and restored across logins and respawns. */
	public static boolean persistMorphs = true;

	private MorphConfig() {
	}

	public static void load() {
		Properties properties = new Properties();
		if (!Files.exists(FILE)) {
			properties.setProperty("persistMorphs", Boolean.toString(persistMorphs));
			save(properties);
			return;
		}
		try (Reader reader = Files.newBufferedReader(FILE)) {
			properties.load(reader);
		} catch (IOException ignored) {
		}
		persistMorphs = Boolean.parseBoolean(properties.getProperty("persistMorphs", "true"));
	}

	private static void save(Properties properties) {
		try {
			Files.createDirectories(FILE.getParent());
			try (Writer writer = Files.newBufferedWriter(FILE)) {
				properties.store(writer, "Morphy settings");
			}
		} catch (IOException ignored) {
		}
	}
}

/*
 * Prints a colored startup banner to the log once, then loads the morph configuration through
 * MorphConfig. The only public method is init, and it runs the banner before MorphConfig.load.
 * Because of the bannerPrinted flag, a repeated init call skips the banner but still calls load
 * each time.
 */
package org.talmevan.morphy;

import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talmevan.morphy.server.MorphConfig;

public final class Morphy {
	public static final String MOD_ID = "morphy";
	public static final String VERSION = "1.0";

	/**
	 * This is computed once at class initialization from the JVM default charset, which happens
	 * before the banner first uses it.
	 */
	private static final String CHECK_MARK = checkMark();
	/**
	 * These ANSI escape sequences are passed as log arguments. Each colored banner line ends with
	 * RESET so later log output is not tinted.
	 */
	private static final String RESET = "\u001B[0m";
	private static final String PINK = "\u001B[95m";
	private static final String GRAY = "\u001B[90m";
	private static final String GREEN = "\u001B[32m";
	private static final String WHITE = "\u001B[97m";
	private static final String GOLD = "\u001B[33m";
	private static final String DGRAY = "\u001B[90m";

	private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	private static boolean bannerPrinted = false;

	private Morphy() {
	}

	public static void init() {
		printBanner();
		MorphConfig.load();
	}

	private static void printBanner() {
		// This guard keeps the banner to a single print per class load, even if init is called
		// again.
		if (bannerPrinted)
			return;
		bannerPrinted = true;
		LOGGER.info("{}     _____  {}", PINK, RESET);
		LOGGER.info("{}    / ____| {}", PINK, RESET);
		LOGGER.info("{}   | (___   {}", PINK, RESET);
		LOGGER.info("{}    \\___ \\  {}", PINK, RESET);
		LOGGER.info("{}    ____) | {}", PINK, RESET);
		LOGGER.info("{}   |_____/  {}", PINK, RESET);
		LOGGER.info("");
		LOGGER.info("{} Morphy {}[Enabled {}]{}", GRAY, GREEN, CHECK_MARK, RESET);
		LOGGER.info("");
		LOGGER.info("{} Connected: {}Mod{}", WHITE, GOLD, RESET);
		LOGGER.info("");
		LOGGER.info("{} For: {}Public{}", WHITE, GOLD, RESET);
		LOGGER.info("{}      v{}{}", DGRAY, VERSION, RESET);
		LOGGER.info("");
		LOGGER.info("{} by {}author.example/profile{}", WHITE, PINK, RESET);
		LOGGER.info("");
	}

	private static String checkMark() {
		// If the default charset is UTF-8 under either common spelling, the check-mark char is
		// returned directly. Any other charset takes the byte-based fallback below.
		Charset charset = Charset.defaultCharset();
		String charsetName = charset.name();
		if ("UTF-8".equalsIgnoreCase(charsetName) || "UTF8".equalsIgnoreCase(charsetName)) {
			return Character.toString('\u2713');
		}
		// UTF-8 bytes of the check mark, decoded with the platform charset
		return new String(new byte[] { (byte) 0xE2, (byte) 0x9C, (byte) 0x93 }, charset);
	}
}

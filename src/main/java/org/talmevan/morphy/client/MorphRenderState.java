/*
 * Static flag that is set by begin and cleared by end. It keeps no nesting count, so an inner end
 * clears it early.
 */
package org.talmevan.morphy.client;

public final class MorphRenderState {
    private static boolean renderingMorph = false;

    private MorphRenderState() {
    }

    public static boolean isRenderingMorph() {
        return renderingMorph;
    }

    public static void begin() {
        renderingMorph = true;
    }

    public static void end() {
        renderingMorph = false;
    }
}

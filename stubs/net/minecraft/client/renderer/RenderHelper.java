// Stand-in for the game's RenderHelper.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static boolean standardItemLighting;

    /**
     * The game also switches on two GL lights here.
     */
    public static void enableStandardItemLighting() { standardItemLighting = true; }
    public static void disableStandardItemLighting() { standardItemLighting = false; }
}

// Stand-in for the game's OpenGlHelper: keeps the lightmap coords.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int lightmapTexUnit = 0x84C1;
    public static float lastBrightnessX, lastBrightnessY;

    /**
     * Stores the coords whatever the target, unlike the game, which keeps them only for
     * lightmapTexUnit.
     */
    public static void setLightmapTextureCoords(int target, float x, float y) { lastBrightnessX = x; lastBrightnessY = y; }
}

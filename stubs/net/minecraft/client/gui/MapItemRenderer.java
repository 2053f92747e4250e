// Stand-in for the game's MapItemRenderer: records the map it draws.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.world.storage.MapData;

public class MapItemRenderer {
    /**
     * Ignores noOverlayRendering and draws nothing real; the game's renderMap draws the map
     * texture and, unless told not to, its decorations.
     */
    public void renderMap(MapData mapdataIn, boolean noOverlayRendering) { GlStateManager.draw("map " + mapdataIn.mapName); }
}

// Stand-in for the game's MapData.
package net.minecraft.world.storage;

public class MapData {
    public final String mapName;
    public MapData(String mapName) { this.mapName = mapName; }
}

// Stand-in for the game's filled map item: the map's id is the stack's metadata.
package net.minecraft.item;

import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class ItemMap extends Item {
    /**
     * Always new here; the game loads it from the world.
     */
    public MapData getMapData(ItemStack stack, World worldIn) { return new MapData("map_" + stack.getMetadata()); }
}

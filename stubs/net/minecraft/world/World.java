// Stand-in for the game's World: the light that the host sets.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public class World {
    public int skyLight = 15;
    public int blockLight;

    /**
     * Always true here; the game checks the chunk.
     */
    public boolean isBlockLoaded(BlockPos pos) { return true; }
    public int getCombinedLight(BlockPos pos, int lightValue) { return skyLight << 20 | Math.max(blockLight, lightValue) << 4; }
}

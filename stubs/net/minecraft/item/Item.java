// Stand-in for the game's Item.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class Item {
    private ResourceLocation registryName;
    /**
     * A second call overwrites here; Forge throws instead.
     */
    public Item setRegistryName(String name) { registryName = new ResourceLocation(name); return this; }
    public ResourceLocation getRegistryName() { return registryName; }
}

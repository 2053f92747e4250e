// Stand-in for the game's local player.
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World worldIn) { super(worldIn); }
}

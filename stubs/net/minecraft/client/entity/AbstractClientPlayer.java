// Stand-in for the game's AbstractClientPlayer.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
    /**
     * The game's constructor also takes a GameProfile.
     */
    public AbstractClientPlayer(World worldIn) { super(worldIn); }
}

// Stand-in for the game's Entity: position, height, riding and data that the host sets.
package net.minecraft.entity;

import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity {
    public World world;
    public double posX, posY, posZ, lastTickPosX, lastTickPosY, lastTickPosZ;
    public float height = 1.8F;
    private Entity ridingEntity;
    protected final EntityDataManager dataManager = new EntityDataManager();

    public Entity(World worldIn) { world = worldIn; }
    public Entity getRidingEntity() { return ridingEntity; }
    public boolean isRiding() { return ridingEntity != null; }
    public boolean startRiding(Entity entityIn) { ridingEntity = entityIn; return true; }
    /**
     * The game samples at eye height and returns 0 when unloaded, but this uses the feet.
     */
    public int getBrightnessForRender() { return world.getCombinedLight(new BlockPos(posX, posY, posZ), 0); }
    public EntityDataManager getDataManager() { return dataManager; }
}

// Stand-in for the game's RenderManager: the two player renderers and a zombie's.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> entityRenderMap = new HashMap<>();
    private final Map<String, RenderPlayer> skinMap = new HashMap<>();
    public double viewerPosX, viewerPosY, viewerPosZ;

    public RenderManager() {
        skinMap.put("default", new RenderPlayer(this, false));
        skinMap.put("slim", new RenderPlayer(this, true));
        RenderLivingBase<EntityZombie> zombie = new RenderLivingBase<EntityZombie>(this, new ModelBiped(0.0F), 0.5F) {};
        zombie.addLayer(new LayerBipedArmor(zombie));
        zombie.addLayer(new LayerHeldItem(zombie));
        entityRenderMap.put(EntityZombie.class, zombie);
    }

    public Map<String, RenderPlayer> getSkinMap() { return skinMap; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> getEntityRenderObject(Entity entityIn) {
        // Players always get the default-skin renderer, while the game picks default or slim by
        // skin. Other entities need an exact class match, while the game falls back to
        // superclasses.
        return (Render<T>) (entityIn instanceof AbstractClientPlayer ? skinMap.get("default") : entityRenderMap.get(entityIn.getClass()));
    }
}

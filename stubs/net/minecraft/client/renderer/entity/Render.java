// Stand-in for the game's Render.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) { this.renderManager = renderManager; }
    /**
     * This is empty here, while the game's version draws the name tag.
     */
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}
}

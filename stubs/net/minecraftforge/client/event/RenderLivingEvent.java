// Stand-in for Forge's RenderLivingEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderLivingEvent<T extends EntityLivingBase> extends Event {
    private final T entity;
    private final RenderLivingBase<T> renderer;
    /**
     * Forge's constructor also takes partial ticks and x, y, z, with getters; this stub has
     * neither.
     */
    public RenderLivingEvent(T entity, RenderLivingBase<T> renderer) { this.entity = entity; this.renderer = renderer; }
    public T getEntity() { return entity; }
    public RenderLivingBase<T> getRenderer() { return renderer; }

    public static class Pre<T extends EntityLivingBase> extends RenderLivingEvent<T> {
        public Pre(T entity, RenderLivingBase<T> renderer) { super(entity, renderer); }
    }

    public static class Post<T extends EntityLivingBase> extends RenderLivingEvent<T> {
        public Post(T entity, RenderLivingBase<T> renderer) { super(entity, renderer); }
    }
}

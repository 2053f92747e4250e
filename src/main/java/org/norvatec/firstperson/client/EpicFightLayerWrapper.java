/*
 * Wraps an Epic Fight render layer so it draws with clip plane 0 switched off while RenderHandler
 * reports clipping active. The plane is switched back on after the wrapped layer returns.
 */
package org.norvatec.firstperson.client;

import maninthehouse.epicfight.capabilities.entity.LivingData;
import maninthehouse.epicfight.client.renderer.layer.Layer;
import maninthehouse.epicfight.utils.math.VisibleMatrix4f;

import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

public class EpicFightLayerWrapper<E extends EntityLivingBase, T extends LivingData<E>> extends Layer<E, T> {

    private final Layer<E, T> wrappedLayer;

    public EpicFightLayerWrapper(Layer<E, T> wrappedLayer) {
        this.wrappedLayer = wrappedLayer;
    }

    @Override
    public void renderLayer(T entitydata, E entityliving, VisibleMatrix4f[] poses, float partialTicks) {
        // Snapshot taken first, so the glEnable afterwards matches exactly the glDisable done
        // here.
        boolean wasClipping = RenderHandler.isClippingActive;
        if (wasClipping) GL11.glDisable(GL11.GL_CLIP_PLANE0);
        wrappedLayer.renderLayer(entitydata, entityliving, poses, partialTicks);
        if (wasClipping) GL11.glEnable(GL11.GL_CLIP_PLANE0);
    }
}

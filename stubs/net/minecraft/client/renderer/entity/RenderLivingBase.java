// Stand-in for the game's RenderLivingBase: living events around the main model and its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase mainModel;
    protected List<LayerRenderer<T>> layerRenderers = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManagerIn, ModelBase modelBaseIn, float shadowSizeIn) {
        super(renderManagerIn);
        mainModel = modelBaseIn;
    }

    @SuppressWarnings("unchecked")
    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean addLayer(U layer) { return layerRenderers.add((LayerRenderer<T>) layer); }
    public ModelBase getMainModel() { return mainModel; }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this))) return;
        GlStateManager.pushMatrix();
        // The game catches and logs exceptions from the model or layers, but here they propagate
        // once the matrix is popped.
        try {
            GlStateManager.translate(x, y, z);
            // Model space points down, with its origin at the neck.
            GlStateManager.scale(-1.0F, -1.0F, 1.0F);
            GlStateManager.translate(0.0F, -1.501F, 0.0F);
            // All animation inputs are zero and no body-yaw rotation is applied, unlike the game.
            mainModel.render(entity, 0, 0, 0, 0, 0, 0.0625F);
            for (LayerRenderer<T> layer : layerRenderers) layer.doRenderLayer(entity, 0, 0, partialTicks, 0, 0, 0, 0.0625F);
        } finally {
            GlStateManager.popMatrix();
        }
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this));
    }
}

// Stand-in for Epic Fight's ArmatureRenderer: draws the armature, then runs each layer.
package maninthehouse.epicfight.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import maninthehouse.epicfight.capabilities.entity.LivingData;
import maninthehouse.epicfight.client.renderer.layer.HeldItemLayer;
import maninthehouse.epicfight.client.renderer.layer.Layer;
import maninthehouse.epicfight.utils.math.VisibleMatrix4f;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;

public class ArmatureRenderer<E extends EntityLivingBase, T extends LivingData<E>> {
    protected final List<Layer<E, T>> layers = new ArrayList<>();

    public ArmatureRenderer() { layers.add(new HeldItemLayer<>()); }

    public void render(E entity, T entitydata, float partialTicks) {
        GlStateManager.draw("epicfight armature");
        // Layers get no poses here, whereas Epic Fight passes the armature's joint matrices.
        for (Layer<E, T> layer : layers) layer.renderLayer(entitydata, entity, new VisibleMatrix4f[0], partialTicks);
    }
}

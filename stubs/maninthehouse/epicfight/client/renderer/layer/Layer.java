// Stand-in for Epic Fight's Layer.
package maninthehouse.epicfight.client.renderer.layer;

import maninthehouse.epicfight.capabilities.entity.LivingData;
import maninthehouse.epicfight.utils.math.VisibleMatrix4f;
import net.minecraft.entity.EntityLivingBase;

public abstract class Layer<E extends EntityLivingBase, T extends LivingData<E>> {
    public abstract void renderLayer(T entitydata, E entityliving, VisibleMatrix4f[] poses, float partialTicks);
}

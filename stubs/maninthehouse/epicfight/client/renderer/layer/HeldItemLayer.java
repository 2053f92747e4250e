// Stand-in for Epic Fight's held-item layer: draws each held stack.
package maninthehouse.epicfight.client.renderer.layer;

import maninthehouse.epicfight.capabilities.entity.LivingData;
import maninthehouse.epicfight.utils.math.VisibleMatrix4f;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class HeldItemLayer<E extends EntityLivingBase, T extends LivingData<E>> extends Layer<E, T> {
    @Override
    public void renderLayer(T entitydata, E entityliving, VisibleMatrix4f[] poses, float partialTicks) {
        for (ItemStack stack : new ItemStack[] { entityliving.getHeldItemMainhand(), entityliving.getHeldItemOffhand() }) {
            // Ignores the poses and only records each stack, unlike Epic Fight.
            if (!stack.isEmpty()) GlStateManager.draw("epicfight held " + stack.getItem().getRegistryName());
        }
    }
}

// Stand-in for the game's LayerHeldItem: draws each held stack.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class LayerHeldItem implements LayerRenderer<EntityLivingBase> {
    public LayerHeldItem(RenderLivingBase<?> livingEntityRendererIn) {}

    @Override
    public void doRenderLayer(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (ItemStack stack : new ItemStack[] { entity.getHeldItemMainhand(), entity.getHeldItemOffhand() }) {
            // Only names are recorded, while the game renders each item at its arm.
            if (!stack.isEmpty()) GlStateManager.draw("held " + stack.getItem().getRegistryName());
        }
    }

    @Override public boolean shouldCombineTextures() { return false; }
}

// Stand-in for the game's LayerArmorBase: draws the parts of each worn armor slot that are not hidden.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase> {
    protected T modelLeggings;
    protected T modelArmor;

    public LayerArmorBase(RenderLivingBase<?> rendererIn) { initArmor(); }
    protected abstract void initArmor();

    @Override
    public void doRenderLayer(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] { EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET, EntityEquipmentSlot.HEAD }) {
            ItemStack stack = entity.getItemStackFromSlot(slot);
            // Any non-empty stack counts here, while the game draws only armor made for that slot.
            if (stack.isEmpty()) continue;
            ModelBiped m = (ModelBiped) (slot == EntityEquipmentSlot.LEGS ? modelLeggings : modelArmor);
            ModelRenderer[] parts = slot == EntityEquipmentSlot.HEAD ? new ModelRenderer[] { m.bipedHead, m.bipedHeadwear }
                    : slot == EntityEquipmentSlot.CHEST ? new ModelRenderer[] { m.bipedBody, m.bipedRightArm, m.bipedLeftArm }
                    : slot == EntityEquipmentSlot.LEGS ? new ModelRenderer[] { m.bipedBody, m.bipedRightLeg, m.bipedLeftLeg }
                    : new ModelRenderer[] { m.bipedRightLeg, m.bipedLeftLeg };
            // Only isHidden is checked, showModel is ignored, and parts are recorded at the
            // layer's matrix, not through the armor model.
            for (ModelRenderer part : parts) if (!part.isHidden) GlStateManager.draw("armor " + stack.getItem().getRegistryName() + " " + part.boxName);
        }
    }

    @Override public boolean shouldCombineTextures() { return false; }
}

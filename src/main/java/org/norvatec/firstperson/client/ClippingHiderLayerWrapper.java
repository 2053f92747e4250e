/*
 * Wraps an entity render layer to adjust what shows in first-person view. For armor layers
 * rendered in first person with head or helm disabled, it hides the head and headwear parts of the
 * layer's private armor and leggings models. For any other layer, it turns off clip plane 0 while
 * that layer draws, if RenderHandler reports clipping active. Both changes are undone in a finally
 * block after the wrapped layer renders.
 */
package org.norvatec.firstperson.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.lwjgl.opengl.GL11;
import org.norvatec.firstperson.config.FirstPersonConfig;

public class ClippingHiderLayerWrapper<T extends EntityLivingBase> implements LayerRenderer<T> {
    private final LayerRenderer<T> wrappedLayer;
    /**
     * Fixed at construction, and true for any LayerArmorBase subclass. It selects which of the two
     * adjustments applies.
     */
    private final boolean isArmorLayer;

    public ClippingHiderLayerWrapper(LayerRenderer<T> wrappedLayer) {
        this.wrappedLayer = wrappedLayer;
        this.isArmorLayer = wrappedLayer instanceof LayerBipedArmor || wrappedLayer instanceof LayerArmorBase;
    }

    @Override
    public void doRenderLayer(T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Captured once, so the re-enable in finally pairs with the disable even if the flag
        // changes during rendering.
        boolean wasClipping = RenderHandler.isClippingActive;
        boolean resetArmorHead = false;
        ModelBiped modelArmor = null;
        ModelBiped modelLeggings = null;

        if (RenderHandler.isRenderingFirstPerson && isArmorLayer && (!FirstPersonConfig.enableHelm || !FirstPersonConfig.enableHead)) {
            if (wrappedLayer instanceof LayerBipedArmor) {
                try {
                    LayerBipedArmor bipedArmor = (LayerBipedArmor) wrappedLayer;
                    // The fields are looked up by their development name and their SRG name. If
                    // the lookup fails, the model stays null and that model is simply not hidden.
                    modelArmor = ObfuscationReflectionHelper.getPrivateValue(LayerArmorBase.class, bipedArmor, "modelArmor", "field_177189_c");
                    modelLeggings = ObfuscationReflectionHelper.getPrivateValue(LayerArmorBase.class, bipedArmor, "modelLeggings", "field_177186_d");
                } catch (Exception ignored) {}
            } else if (wrappedLayer instanceof LayerArmorBase) {
                try {
                    LayerArmorBase<?> armorBase = (LayerArmorBase<?>) wrappedLayer;
                    modelArmor = ObfuscationReflectionHelper.getPrivateValue(LayerArmorBase.class, armorBase, "modelArmor", "field_177189_c");
                    modelLeggings = ObfuscationReflectionHelper.getPrivateValue(LayerArmorBase.class, armorBase, "modelLeggings", "field_177186_d");
                } catch (Exception ignored) {}
            }
            if (modelArmor != null) {
                modelArmor.bipedHead.isHidden = true;
                modelArmor.bipedHeadwear.isHidden = true;
                // Tells the finally block that parts were hidden and must be shown again.
                resetArmorHead = true;
            }
            if (modelLeggings != null) {
                modelLeggings.bipedHead.isHidden = true;
                modelLeggings.bipedHeadwear.isHidden = true;
                resetArmorHead = true;
            }
        }

        // Armor layers keep the clip plane. Other layers draw unclipped and get it back
        // afterwards.
        if (wasClipping && !isArmorLayer) {
            GL11.glDisable(GL11.GL_CLIP_PLANE0);
        }
        
        try {
            wrappedLayer.doRenderLayer(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        } finally {
            if (wasClipping && !isArmorLayer) {
                GL11.glEnable(GL11.GL_CLIP_PLANE0);
            }
            // The models are fields on the layer and are reused on later renders. Without this
            // reset, heads would stay hidden, for example in third person.
            if (resetArmorHead) {
                if (modelArmor != null) {
                    modelArmor.bipedHead.isHidden = false;
                    modelArmor.bipedHeadwear.isHidden = false;
                }
                if (modelLeggings != null) {
                    modelLeggings.bipedHead.isHidden = false;
                    modelLeggings.bipedHeadwear.isHidden = false;
                }
            }
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return wrappedLayer.shouldCombineTextures();
    }
}

// Stand-in for the game's LayerBipedArmor.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;

public class LayerBipedArmor extends LayerArmorBase<ModelBiped> {
    public LayerBipedArmor(RenderLivingBase<?> rendererIn) { super(rendererIn); }

    @Override
    protected void initArmor() {
        modelLeggings = new ModelBiped(0.5F);
        modelArmor = new ModelBiped(1.0F);
    }
}

// Stand-in for the game's ModelPlayer: the biped with its outer skin layer.
package net.minecraft.client.model;

public class ModelPlayer extends ModelBiped {
    public ModelRenderer bipedLeftArmwear = new ModelRenderer(this, "bipedLeftArmwear");
    public ModelRenderer bipedRightArmwear = new ModelRenderer(this, "bipedRightArmwear");
    public ModelRenderer bipedLeftLegwear = new ModelRenderer(this, "bipedLeftLegwear");
    public ModelRenderer bipedRightLegwear = new ModelRenderer(this, "bipedRightLegwear");
    public ModelRenderer bipedBodyWear = new ModelRenderer(this, "bipedBodyWear");

    /**
     * smallArmsIn is ignored, while the game builds narrower arms for slim skins.
     */
    public ModelPlayer(float modelSize, boolean smallArmsIn) {
        super(modelSize);
        bipedRightArmwear.setRotationPoint(-5.0F, 2.0F, 0.0F);
        bipedLeftArmwear.setRotationPoint(5.0F, 2.0F, 0.0F);
        bipedRightLegwear.setRotationPoint(-1.9F, 12.0F, 0.0F);
        bipedLeftLegwear.setRotationPoint(1.9F, 12.0F, 0.0F);
    }
}

// Stand-in for the game's ModelBiped.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer bipedHead = new ModelRenderer(this, "bipedHead");
    public ModelRenderer bipedHeadwear = new ModelRenderer(this, "bipedHeadwear");
    public ModelRenderer bipedBody = new ModelRenderer(this, "bipedBody");
    public ModelRenderer bipedRightArm = new ModelRenderer(this, "bipedRightArm");
    public ModelRenderer bipedLeftArm = new ModelRenderer(this, "bipedLeftArm");
    public ModelRenderer bipedRightLeg = new ModelRenderer(this, "bipedRightLeg");
    public ModelRenderer bipedLeftLeg = new ModelRenderer(this, "bipedLeftLeg");

    /**
     * modelSize is ignored, while the game inflates every box by it.
     */
    public ModelBiped(float modelSize) {
        bipedRightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
        bipedLeftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
        bipedRightLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);
        bipedLeftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
    }
}

// Stand-in for the game's ModelRenderer: a named part at its rotation point.
package net.minecraft.client.model;

import net.minecraft.client.renderer.GlStateManager;

public class ModelRenderer {
    public final String boxName;
    public boolean isHidden, showModel = true;
    public float rotationPointX, rotationPointY, rotationPointZ;

    public ModelRenderer(ModelBase model, String boxNameIn) {
        boxName = boxNameIn;
        model.boxList.add(this);
    }

    public void setRotationPoint(float x, float y, float z) { rotationPointX = x; rotationPointY = y; rotationPointZ = z; }

    public void render(float scale) {
        if (isHidden || !showModel) return;
        GlStateManager.pushMatrix();
        postRender(scale);
        GlStateManager.draw(boxName);
        GlStateManager.popMatrix();
    }

    /**
     * No rotation angles exist here, while the game's postRender also rotates by them after this
     * translation.
     */
    public void postRender(float scale) {
        if (!isHidden && showModel) GlStateManager.translate(rotationPointX * scale, rotationPointY * scale, rotationPointZ * scale);
    }
}

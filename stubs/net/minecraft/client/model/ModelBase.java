// Stand-in for the game's ModelBase: draws each of its boxes.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class ModelBase {
    public List<ModelRenderer> boxList = new ArrayList<>();

    public void render(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The game's ModelBase.render is empty; this one draws every box in boxList.
        for (ModelRenderer box : boxList) box.render(scale);
    }
}

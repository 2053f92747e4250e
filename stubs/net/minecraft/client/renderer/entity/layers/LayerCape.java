// Stand-in for the game's LayerCape: draws the cape while the player wears it.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EnumPlayerModelParts;

public class LayerCape implements LayerRenderer<AbstractClientPlayer> {
    public LayerCape(RenderPlayer playerRendererIn) {}

    @Override
    public void doRenderLayer(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The game also requires a cape texture, visibility and no elytra.
        if (entity.isWearing(EnumPlayerModelParts.CAPE)) GlStateManager.draw("cape");
    }

    @Override public boolean shouldCombineTextures() { return false; }
}

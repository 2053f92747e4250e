/*
 * During the local player's first-person pass, draws the map stacks that RenderHandler holds aside
 * onto the body's arms, one call per hand. Each call anchors to the arm model, applies the
 * configured offsets, turns and scales the map, and passes its MapData to the game's map renderer
 * inside a pushed matrix.
 */
package org.norvatec.firstperson.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;

import org.norvatec.firstperson.config.FirstPersonConfig;

/**
 * Draws the held map in the body's hand during the first-person pass. The stacks are read from
 * RenderHandler, because the pass takes the map out of the player's hands.
 */
public class LayerFirstPersonMap implements LayerRenderer<AbstractClientPlayer> {
    private final RenderPlayer renderer;

    public LayerFirstPersonMap(RenderPlayer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Layers run for every player drawn, so anything outside the local player's first-person
        // pass gets no extra map.
        if (!RenderHandler.isRenderingFirstPerson || player != Minecraft.getMinecraft().player) return;
        renderMap(player, RenderHandler.currentRenderingMapMain, player.getPrimaryHand());
        // The off-hand is the side opposite the primary hand, so a left-handed player carries the
        // main-hand map on the left arm.
        renderMap(player, RenderHandler.currentRenderingMapOff, player.getPrimaryHand().opposite());
    }

    private void renderMap(AbstractClientPlayer player, ItemStack stack, EnumHandSide side) {
        // Guards the ItemMap cast below; an empty or non-map stack draws nothing.
        if (!RenderHandler.isMapItem(stack)) return;
        GlStateManager.pushMatrix();
        ModelPlayer model = renderer.getMainModel();
        (side == EnumHandSide.RIGHT ? model.bipedRightArm : model.bipedLeftArm).postRender(0.0625F);
        // Applied after postRender, so these offsets are in the arm's own space.
        GlStateManager.translate(0.0, FirstPersonConfig.mapYOffset, FirstPersonConfig.mapZOffset);
        // Turns the map to face out of the hand.
        GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        // Only x and y are scaled; at the default 0.006 the 128-pixel map spans about 0.77 units.
        GlStateManager.scale(FirstPersonConfig.mapScale, FirstPersonConfig.mapScale, 1.0);
        // Hangs the 128-pixel map from the hand.
        GlStateManager.translate(-64.0F, -128.0F, 0.0F);
        Minecraft.getMinecraft().entityRenderer.getMapItemRenderer().renderMap(((ItemMap) stack.getItem()).getMapData(stack, player.world), false);
        GlStateManager.popMatrix();
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}

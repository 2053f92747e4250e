// Stand-in for the game's EntityRenderer: one frame's world-last and hand passes, as the game orders them.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.MapItemRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityRenderer {
    private final Minecraft mc;
    private final MapItemRenderer mapItemRenderer = new MapItemRenderer();
    public boolean lightmapEnabled, handCanceled;

    public EntityRenderer(Minecraft mcIn) { mc = mcIn; }
    public void enableLightmap() { lightmapEnabled = true; }
    public void disableLightmap() { lightmapEnabled = false; }
    private void setupFog(int startCoords, float partialTicks) { GlStateManager.fog = true; }
    public MapItemRenderer getMapItemRenderer() { return mapItemRenderer; }

    public void renderWorld(float partialTicks, long finishTimeNano) {
        EntityPlayerSP player = mc.player;
        RenderManager rm = mc.getRenderManager();
        rm.viewerPosX = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
        rm.viewerPosY = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
        rm.viewerPosZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        if (mc.gameSettings.thirdPersonView != 0) return;
        handCanceled = MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
        if (handCanceled) return;
        ItemStack[] hands = { player.getHeldItemMainhand(), player.getHeldItemOffhand() };
        for (int i = 0; i < 2; i++) {
            if (MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(partialTicks)) || i == 1 && hands[i].isEmpty()) continue;
            // Each hand becomes one record line naming its item, while the game's ItemRenderer
            // draws the arm and item model.
            GlStateManager.draw((i == 0 ? "hand main " : "hand off ") + (hands[i].isEmpty() ? "empty" : hands[i].getItem().getRegistryName()));
        }
    }
}

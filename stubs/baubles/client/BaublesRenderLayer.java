// Stand-in for Baubles' render layer: draws each worn bauble.
package baubles.client;

import baubles.api.BaublesApi;
import baubles.api.cap.IBaublesItemHandler;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EntityPlayer;

public class BaublesRenderLayer implements LayerRenderer<EntityPlayer> {
    @Override
    public void doRenderLayer(EntityPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        IBaublesItemHandler handler = BaublesApi.getBaublesHandler(player);
        for (int i = 0; i < handler.getSlots(); i++) {
            // Records every non-empty slot, whereas Baubles draws only IRenderBauble items.
            if (!handler.getStackInSlot(i).isEmpty()) GlStateManager.draw("bauble " + handler.getStackInSlot(i).getItem().getRegistryName());
        }
    }

    @Override public boolean shouldCombineTextures() { return false; }
}

// Stand-in for Epic Fight's RenderEngine: one armature renderer, a first-person one, and its hand events.
package maninthehouse.epicfight.client.events.engine;

import java.util.HashMap;
import java.util.Map;

import maninthehouse.epicfight.capabilities.entity.LivingData;
import maninthehouse.epicfight.client.ClientEngine;
import maninthehouse.epicfight.client.renderer.entity.ArmatureRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class RenderEngine {
    private final Map<Class<? extends Entity>, ArmatureRenderer<?, ?>> entityRendererMap = new HashMap<>();
    private final ArmatureRenderer<EntityPlayerSP, LivingData<EntityPlayerSP>> firstPersonRenderer = new ArmatureRenderer<>();

    public RenderEngine() {
        // Only zombies are mapped, unlike Epic Fight's many mobs.
        entityRendererMap.put(EntityZombie.class, new ArmatureRenderer<>());
        Events.renderEngine = this;
        MinecraftForge.EVENT_BUS.register(Events.class);
    }

    public static class Events {
        static RenderEngine renderEngine;

        /** In battle mode the first-person armature takes the place of the vanilla hand. */
        @SubscribeEvent
        public static void renderHand(RenderSpecificHandEvent event) {
            if (!ClientEngine.INSTANCE.isBattleMode()) return;
            // Gets a new empty LivingData, not the player's data as in Epic Fight.
            renderEngine.firstPersonRenderer.render(Minecraft.getMinecraft().player, new LivingData<>(), event.getPartialTicks());
            event.setCanceled(true);
        }
    }
}

/*
 * Sets up client-side rendering across the three Forge loading phases. preInit registers the
 * render and key handlers, and init adds the map layer to every player skin renderer. postInit
 * walks the layer lists of player renderers, living-entity renderers and, when present, Epic Fight
 * renderers, replacing matching held-item, armor and Baubles-style layers in place with wrapper
 * layers. Wrapping waits for postInit so layers other mods added in earlier phases are already in
 * the lists.
 */
package org.norvatec.firstperson.proxy;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import maninthehouse.epicfight.client.renderer.layer.Layer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.norvatec.firstperson.client.BaublesLayerWrapper;
import org.norvatec.firstperson.client.ClippingHiderLayerWrapper;
import org.norvatec.firstperson.client.EpicFightLayerWrapper;
import org.norvatec.firstperson.client.KeyInputHandler;
import org.norvatec.firstperson.client.LayerFirstPersonMap;
import org.norvatec.firstperson.client.RenderHandler;

public class ClientProxy extends CommonProxy {
    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        MinecraftForge.EVENT_BUS.register(new RenderHandler());
        MinecraftForge.EVENT_BUS.register(new KeyInputHandler());
        KeyInputHandler.init();
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
        Minecraft mc = Minecraft.getMinecraft();
        // Each skin type has its own player renderer, so each gets its own LayerFirstPersonMap
        // bound to it.
        for (RenderPlayer render : mc.getRenderManager().getSkinMap().values()) {
            render.addLayer(new LayerFirstPersonMap(render));
        }
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {
        super.postInit(event);
        Minecraft mc = Minecraft.getMinecraft();
        
        // Wrap player layers
        for (RenderPlayer render : mc.getRenderManager().getSkinMap().values()) {
            wrapHeldItemLayers(render);
        }

        // Wrap other entity layers
        for (Render<?> render : mc.getRenderManager().entityRenderMap.values()) {
            if (render instanceof RenderLivingBase) {
                wrapHeldItemLayers((RenderLivingBase<?>) render);
            }
        }

        // Epic Fight is optional, so its renderers are reached by reflection
        try {
            // Class.forName throws when Epic Fight is absent, and the catch below swallows that,
            // leaving its renderers untouched. A missing field or a changed type ends the Epic
            // Fight step the same way.
            Class<?> renderEngineClass = Class.forName("maninthehouse.epicfight.client.events.engine.RenderEngine");
            Class<?> eventsClass = Class.forName("maninthehouse.epicfight.client.events.engine.RenderEngine$Events");
            Field engineField = eventsClass.getDeclaredField("renderEngine");
            engineField.setAccessible(true);
            // renderEngine is read as a static field, so the receiver is null; if the value is
            // null, nothing is wrapped.
            Object renderEngine = engineField.get(null);
            if (renderEngine != null) {
                Field mapField = renderEngineClass.getDeclaredField("entityRendererMap");
                mapField.setAccessible(true);
                Map<?, ?> entityRendererMap = (Map<?, ?>) mapField.get(renderEngine);
                if (entityRendererMap != null) {
                    for (Object armatureRenderer : entityRendererMap.values()) {
                        wrapEpicFightLayers(armatureRenderer);
                    }
                }
                // The first-person renderer is held apart from the entity map, so it is wrapped on
                // its own.
                Field fpRendererField = renderEngineClass.getDeclaredField("firstPersonRenderer");
                fpRendererField.setAccessible(true);
                Object fpRenderer = fpRendererField.get(renderEngine);
                if (fpRenderer != null) {
                    wrapEpicFightLayers(fpRenderer);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Replaces each Epic Fight layer whose class simple name contains HeldItemLayer with an
     * EpicFightLayerWrapper at the same index. List size and order stay the same, so the index
     * loop stays valid. Objects that are not ArmatureRenderer instances return at once, and
     * reflection failures are ignored.
     */
    private void wrapEpicFightLayers(Object armatureRenderer) {
        try {
            Class<?> armatureRendererClass = Class.forName("maninthehouse.epicfight.client.renderer.entity.ArmatureRenderer");
            if (!armatureRendererClass.isInstance(armatureRenderer)) return;
            Field layersField = armatureRendererClass.getDeclaredField("layers");
            layersField.setAccessible(true);
            List<Layer<?, ?>> layers = 
                    (List<Layer<?, ?>>) layersField.get(armatureRenderer);
            if (layers != null) {
                for (int i = 0; i < layers.size(); i++) {
                    Layer<?, ?> layer = layers.get(i);
                    String className = layer.getClass().getSimpleName();
                    if (className.contains("HeldItemLayer")) {
                        layers.set(i, new EpicFightLayerWrapper<>(layer));
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    private void wrapHeldItemLayers(RenderLivingBase<?> renderer) {
        try {
            // Reads RenderLivingBase's private layer list under either given field name; the value
            // is the renderer's own list, so set() edits it directly.
            List<LayerRenderer<?>> layers = ObfuscationReflectionHelper.getPrivateValue(
                    RenderLivingBase.class, renderer, "layerRenderers", "field_177097_h");
            
            for (int i = 0; i < layers.size(); i++) {
                LayerRenderer<?> layer = layers.get(i);
                
                String className = layer.getClass().getSimpleName();
                
                // Baubles
                if (className.contains("BaublesRenderLayer") || className.contains("Bauble") || className.contains("Trinket") || className.contains("Bountiful")) {
                    try {
                        LayerRenderer<EntityPlayer> playerLayer = (LayerRenderer<EntityPlayer>) layer;
                        layers.set(i, new BaublesLayerWrapper(playerLayer));
                    } catch (Exception ignored) {}
                } 
                // Vanilla Clipping (Generic Universal Wrap)
                else if (layer instanceof LayerBipedArmor ||
                         layer instanceof LayerArmorBase ||
                         layer instanceof LayerHeldItem ||
                         className.contains("HeldItemLayer") || 
                         className.contains("ItemLayer") || 
                         className.contains("ArmorLayer")) {
                    layers.set(i, new ClippingHiderLayerWrapper<>(layer));
                }
            }
        } catch (Exception e) {
            System.err.println("[FirstPersonMod] Failed to wrap layer for " + renderer.getClass().getName());
            e.printStackTrace();
        }
    }
}

/*
 * Wraps a player render layer so that some bauble items can be hidden while the player is drawn in
 * first person. When the baubles option is on and head or helm rendering is disabled, head-type
 * items are taken out of the player's bauble inventory. The wrapped layer then renders, and the
 * items are put back in a finally block. The Baubles API is reached only through reflection,
 * resolved once into static fields. If it cannot be found, those fields stay null and the wrapper
 * just delegates.
 */
package org.norvatec.firstperson.client;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.norvatec.firstperson.config.FirstPersonConfig;

public class BaublesLayerWrapper implements LayerRenderer<EntityPlayer> {
    
    /**
     * The real layer; every render call ends up here, with or without items stashed.
     */
    private final LayerRenderer<EntityPlayer> wrappedLayer;
    
    private static Class<?> BAUBLES_API_CLASS;
    private static Method GET_BAUBLES_HANDLER_METHOD;
    private static Method GET_SLOTS_METHOD;
    private static Method GET_STACK_IN_SLOT_METHOD;
    private static Method SET_STACK_IN_SLOT_METHOD;
    private static Method IS_EVENT_BLOCKED_METHOD;
    private static Method SET_EVENT_BLOCK_METHOD;
    private static Class<?> I_BAUBLE_CLASS;
    private static Method GET_BAUBLE_TYPE_METHOD;
    /**
     * Shared by all instances, so the lookups happen once per game session.
     */
    private static boolean reflectionInitialized = false;

    private static void initReflection() {
        if (reflectionInitialized) return;
        // Set before the lookups, so a failed lookup is never retried and any fields not yet
        // reached stay null.
        reflectionInitialized = true;
        try {
            BAUBLES_API_CLASS = Class.forName("baubles.api.BaublesApi");
            GET_BAUBLES_HANDLER_METHOD = BAUBLES_API_CLASS.getMethod("getBaublesHandler", EntityPlayer.class);
            Class<?> itemHandlerClass = Class.forName("baubles.api.cap.IBaublesItemHandler");
            GET_SLOTS_METHOD = itemHandlerClass.getMethod("getSlots");
            GET_STACK_IN_SLOT_METHOD = itemHandlerClass.getMethod("getStackInSlot", int.class);
            SET_STACK_IN_SLOT_METHOD = itemHandlerClass.getMethod("setStackInSlot", int.class, ItemStack.class);
            // Event blocking is optional. Without these two methods, slot changes are made without
            // toggling it.
            try {
                IS_EVENT_BLOCKED_METHOD = itemHandlerClass.getMethod("isEventBlocked");
                SET_EVENT_BLOCK_METHOD = itemHandlerClass.getMethod("setEventBlock", boolean.class);
            } catch (Exception ignored) {}
            // Also optional. Without IBauble, isHeadBauble falls back to the slot number and the
            // registry name only.
            try {
                I_BAUBLE_CLASS = Class.forName("baubles.api.IBauble");
                GET_BAUBLE_TYPE_METHOD = I_BAUBLE_CLASS.getMethod("getBaubleType", ItemStack.class);
            } catch (Exception ignored) {}
        } catch (Exception ignored) {}
    }

    public BaublesLayerWrapper(LayerRenderer<EntityPlayer> wrappedLayer) {
        this.wrappedLayer = wrappedLayer;
        initReflection();
    }

    @Override
    public void doRenderLayer(EntityPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Feature off: plain delegation with no inventory changes.
        if (!FirstPersonConfig.baubles) {
            wrappedLayer.doRenderLayer(player, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
            return;
        }

        // If we are in first-person and head features are disabled, stash only head-type baubles
        boolean hideHeadBaubles = RenderHandler.isRenderingFirstPerson && (!FirstPersonConfig.enableHead || !FirstPersonConfig.enableHelm);
        // Indexed by slot. A null entry means that slot was left alone and must not be written on
        // restore.
        ItemStack[] stashedHeadBaubles = null;
        Object baublesHandler = null;
        // A null handler method means Baubles is absent, so nothing is stashed.
        if (hideHeadBaubles && GET_BAUBLES_HANDLER_METHOD != null) {
            try {
                baublesHandler = GET_BAUBLES_HANDLER_METHOD.invoke(null, player);
                if (baublesHandler != null) {
                    int slots = (Integer) GET_SLOTS_METHOD.invoke(baublesHandler);
                    stashedHeadBaubles = new ItemStack[slots];
                    // Remembers the handler's previous blocking state so it can be put back as it
                    // was, rather than forced to false.
                    Boolean prevEventBlock = null;
                    if (IS_EVENT_BLOCKED_METHOD != null && SET_EVENT_BLOCK_METHOD != null) {
                        prevEventBlock = (Boolean) IS_EVENT_BLOCKED_METHOD.invoke(baublesHandler);
                        SET_EVENT_BLOCK_METHOD.invoke(baublesHandler, true);
                    }
                    for (int i = 0; i < slots; i++) {
                        ItemStack stack = (ItemStack) GET_STACK_IN_SLOT_METHOD.invoke(baublesHandler, i);
                        // For example, any item in slot 4 is stashed, while an item in another
                        // slot stays unless its type or name marks it as head-type.
                        if (stack != null && !stack.isEmpty() && isHeadBauble(i, stack)) {
                            stashedHeadBaubles[i] = stack;
                            // Emptying the slot for the duration of the render is what keeps the
                            // wrapped layer from drawing the item.
                            SET_STACK_IN_SLOT_METHOD.invoke(baublesHandler, i, ItemStack.EMPTY);
                        }
                    }
                    if (prevEventBlock != null && SET_EVENT_BLOCK_METHOD != null) {
                        SET_EVENT_BLOCK_METHOD.invoke(baublesHandler, prevEventBlock);
                    }
                }
            } catch (Throwable ignored) {}
        }

        // finally guarantees the stashed items go back even if the wrapped layer throws.
        try {
            // Render with remaining baubles (e.g., belt) intact
            wrappedLayer.doRenderLayer(player, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        } finally {
            // Restore head-type baubles
            if (stashedHeadBaubles != null && baublesHandler != null) {
                try {
                    Boolean prevEventBlock = null;
                    if (IS_EVENT_BLOCKED_METHOD != null && SET_EVENT_BLOCK_METHOD != null) {
                        prevEventBlock = (Boolean) IS_EVENT_BLOCKED_METHOD.invoke(baublesHandler);
                        SET_EVENT_BLOCK_METHOD.invoke(baublesHandler, true);
                    }
                    // Only slots that were emptied are written back; null entries are skipped.
                    for (int i = 0; i < stashedHeadBaubles.length; i++) {
                        if (stashedHeadBaubles[i] != null) {
                            SET_STACK_IN_SLOT_METHOD.invoke(baublesHandler, i, stashedHeadBaubles[i]);
                        }
                    }
                    if (prevEventBlock != null && SET_EVENT_BLOCK_METHOD != null) {
                        SET_EVENT_BLOCK_METHOD.invoke(baublesHandler, prevEventBlock);
                    }
                } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Decides head-type by three checks in order: slot index, then the IBauble type, then
     * substrings of the registry name. The first match wins.
     */
    private boolean isHeadBauble(int slot, ItemStack stack) {
        // Slot 4 is treated as the HEAD slot
        if (slot == 4) return true;
        // Fallback by baubleType or naming heuristics
        if (I_BAUBLE_CLASS != null && GET_BAUBLE_TYPE_METHOD != null && I_BAUBLE_CLASS.isInstance(stack.getItem())) {
            try {
                // The returned type object is compared through its string form, which must equal
                // HEAD exactly.
                Object baubleType = GET_BAUBLE_TYPE_METHOD.invoke(stack.getItem(), stack);
                if (baubleType != null && "HEAD".equals(baubleType.toString())) {
                    return true;
                }
            } catch (Exception ignored) {}
        }
        ResourceLocation rl = stack.getItem().getRegistryName();
        if (rl != null) {
            // Matching runs on the whole lowercased "namespace:path" string, so a word found in
            // the namespace also counts. For example, "modid:cape" matches "cap".
            String name = rl.toString().toLowerCase();
            if (name.contains("sunglasses") || name.contains("glasses") || name.contains("goggles")
                    || name.contains("head") || name.contains("visor") || name.contains("crown")
                    || name.contains("hat") || name.contains("cap") || name.contains("helmet")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldCombineTextures() {
        // Texture combining follows the wrapped layer unchanged.
        return wrappedLayer.shouldCombineTextures();
    }
}

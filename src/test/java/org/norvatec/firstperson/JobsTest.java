/*
 * Each test boots the mod afresh through the launcher stub, changes player state or config, and
 * calls Main.frame. Main.frame returns one text line per draw, giving what was drawn, its
 * position, and the clip plane in force or "clip off". The checks cover which parts, armor, held
 * items and baubles appear, where the body sits, and when the vanilla hand is cancelled. They also
 * check that every item, cape setting and flag the pass changes is restored afterwards.
 */
package org.norvatec.firstperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import baubles.api.BaubleType;
import baubles.api.BaublesApi;
import baubles.api.IBauble;
import baubles.api.cap.BaublesContainer;
import maninthehouse.epicfight.client.ClientEngine;
import maninthehouse.epicfight.client.events.engine.RenderEngine;
import maninthehouse.epicfight.client.renderer.entity.ArmatureRenderer;
import minecrafttransportsimulator.mcinterface.BuilderEntityExisting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.main.Main;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EnumPlayerModelParts;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.norvatec.firstperson.client.BaublesLayerWrapper;
import org.norvatec.firstperson.client.EpicFightLayerWrapper;
import org.norvatec.firstperson.client.RenderHandler;
import org.norvatec.firstperson.config.ConfigHandler;
import org.norvatec.firstperson.config.FirstPersonConfig;
import org.norvatec.firstperson.proxy.CommonProxy;

/** The jobs of the mod, run through the launcher in stubs/, which loads it as Forge does. */
public class JobsTest {
    /**
     * The clip text for the default clipping height of 1.5. Under OpenGL's plane rule, this plane
     * keeps points whose y is at most 1.5 in the plane's space.
     */
    private static final String CLIP = "clip [0.0, -1.0, 0.0, 1.5]";
    /**
     * A layer that always throws, used to check that the pass and the baubles wrapper put state
     * back on failure.
     */
    private static final LayerRenderer<EntityPlayer> BROKEN = new LayerRenderer<EntityPlayer>() {
        @Override public void doRenderLayer(EntityPlayer e, float a, float b, float c, float d, float f, float g, float h) { throw new IllegalStateException("broken layer"); }
        @Override public boolean shouldCombineTextures() { return false; }
    };

    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Minecraft mc;
    private EntityPlayerSP player;

    @Before
    public void start() throws Exception {
        // Each test launches again in its own temporary folder and takes the client and player it
        // finds there.
        Main.load(dir.getRoot(), false);
        mc = Minecraft.getMinecraft();
        player = mc.player;
    }

    private static ItemStack stack(Item item, String name) { return new ItemStack(item.setRegistryName(name)); }

    /** The record's line for what, or null. */
    private static String find(List<String> record, String what) {
        // The trailing space keeps bipedHead from matching a bipedHeadwear line; the first match
        // wins.
        for (String line : record) if (line.startsWith(what + " ")) return line;
        return null;
    }

    private static List<String> layerNames(RenderLivingBase<?> render) {
        List<String> names = new ArrayList<>();
        // Reads the renderer's private layer list and keeps each layer's simple class name, in
        // order.
        for (Object layer : (List<?>) ObfuscationReflectionHelper.getPrivateValue(RenderLivingBase.class, render, "layerRenderers")) names.add(layer.getClass().getSimpleName());
        return names;
    }

    @Test
    public void job1LoadsOnClient() {
        for (RenderPlayer render : mc.getRenderManager().getSkinMap().values()) {
            // Every player skin renderer must hold exactly these layers, in this order.
            assertEquals(Arrays.asList("ClippingHiderLayerWrapper", "ClippingHiderLayerWrapper", "LayerCape", "LayerFirstPersonMap", "BaublesLayerWrapper"), layerNames(render));
        }
        // Zombies get the two wrappers but none of the player-only layers.
        assertEquals(Arrays.asList("ClippingHiderLayerWrapper", "ClippingHiderLayerWrapper"), layerNames((RenderLivingBase<?>) mc.getRenderManager().entityRenderMap.get(EntityZombie.class)));
        RenderEngine engine = ObfuscationReflectionHelper.getPrivateValue(RenderEngine.Events.class, null, "renderEngine");
        ArmatureRenderer<?, ?> firstPerson = ObfuscationReflectionHelper.getPrivateValue(RenderEngine.class, engine, "firstPersonRenderer");
        // The first layer of Epic Fight's first-person armature renderer must be wrapped.
        assertTrue(((List<?>) ObfuscationReflectionHelper.getPrivateValue(ArmatureRenderer.class, firstPerson, "layers")).get(0) instanceof EpicFightLayerWrapper);
        // The toggle key is the first key binding and is set to F6.
        assertEquals(Keyboard.KEY_F6, mc.gameSettings.keyBindings[0].getKeyCode());
        assertNotNull(find(Main.frame(), "bipedBody"));
    }

    @Test
    public void job2LoadsOnDedicatedServer() throws Exception {
        Main.load(dir.newFolder(), true);
        assertSame(CommonProxy.class, FirstPersonMod.proxy.getClass());
        // Every handler on the bus belongs to ConfigHandler, so no client render handler is
        // registered on a server.
        for (Object[] handler : MinecraftForge.EVENT_BUS.handlers) assertSame(ConfigHandler.class, handler[0]);
    }

    @Test
    public void job5ToggleKey() {
        Main.pressKey(Keyboard.KEY_F6);
        // Toggled off, only the vanilla empty hand is drawn and nothing is clipped.
        assertEquals(Collections.singletonList("hand main empty at (0.00, 0.00, 0.00) clip off"), Main.frame());
        Main.pressKey(Keyboard.KEY_F6);
        assertNotNull(find(Main.frame(), "bipedBody"));
        // Toggled on again, the body is back and the vanilla hand is cancelled.
        assertTrue(mc.entityRenderer.handCanceled);
    }

    @Test
    public void job6BodyBehindCamera() {
        // Both the current and the previous body yaw are set, so any value blended between them is
        // still 90.
        player.renderYawOffset = player.prevRenderYawOffset = 90.0F;
        FirstPersonConfig.xOffset = 0.1;
        FirstPersonConfig.yOffset = 0.2;
        player.world.blockLight = 10;
        // The expected y of 1.70 is the 1.50 that job14 shows with no offsets, plus yOffset 0.2.
        assertEquals("bipedBody at (0.25, 1.70, 0.10) " + CLIP, find(Main.frame(), "bipedBody"));
        // Block light 10 is expected as lightmap 160, that is, 10 × 16.
        assertEquals(160.0F, OpenGlHelper.lastBrightnessX, 0.0F);
        assertEquals(240.0F, OpenGlHelper.lastBrightnessY, 0.0F);
        player.elytraFlying = true;
        // Elytra flight lowers the body and turns clipping off.
        assertEquals("bipedBody at (0.25, 1.10, 0.10) clip off", find(Main.frame(), "bipedBody"));
        player.elytraFlying = false;
        player.startRiding(new Entity(player.world));
        FirstPersonConfig.ridingYOffset = 0.3;
        // Riding an ordinary entity adds ridingYOffset: 1.50 + 0.2 + 0.3 = 2.00.
        assertEquals("bipedBody at (0.15, 2.00, 0.10) " + CLIP, find(Main.frame(), "bipedBody"));
        player.sleeping = true;
        assertEquals(Collections.singletonList("hand main empty at (0.00, 0.00, 0.00) clip off"), Main.frame());
        player.sleeping = false;
        mc.gameSettings.thirdPersonView = 1;
        assertEquals(Collections.emptyList(), Main.frame());
    }

    @Test
    public void job7PartsAndArmorPerConfigThenPutBack() {
        ItemStack helmet = stack(new Item(), "minecraft:iron_helmet");
        player.inventory.armorInventory.set(3, helmet);
        player.inventory.armorInventory.set(2, stack(new Item(), "minecraft:iron_chestplate"));
        FirstPersonConfig.enableCape = false;
        FirstPersonConfig.enablePhysicalLegs = false;
        FirstPersonConfig.enableArms = false;
        List<String> record = Main.frame();
        // Turning legs and arms off hides the right leg and the left sleeve overlay, while the
        // head and its helmet stay hidden with no setting changed.
        for (String hidden : new String[] { "bipedHead", "bipedHeadwear", "bipedRightLeg", "bipedLeftArmwear", "cape", "armor minecraft:iron_helmet bipedHead" }) assertNull(hidden, find(record, hidden));
        assertNotNull(find(record, "bipedBody"));
        assertNotNull(find(record, "armor minecraft:iron_chestplate bipedBody"));
        // After the frame, the same helmet object is back in its slot, the cape part is worn
        // again, and no model box is left hidden.
        assertSame(helmet, player.inventory.armorItemInSlot(3));
        assertTrue(player.isWearing(EnumPlayerModelParts.CAPE));
        for (ModelRenderer part : mc.getRenderManager().getSkinMap().get("default").getMainModel().boxList) assertFalse(part.boxName, part.isHidden);
    }

    @Test
    public void job8VanillaHandForMapsAndListedItems() {
        ItemStack map = stack(new ItemMap(), "minecraft:filled_map");
        player.inventory.mainInventory.set(0, map);
        List<String> record = Main.frame();
        // A held map keeps the vanilla hand, which draws it, and the body's right arm is left out.
        assertFalse(mc.entityRenderer.handCanceled);
        assertNull(find(record, "bipedRightArm"));
        assertNull(find(record, "held minecraft:filled_map"));
        assertNotNull(find(record, "hand main minecraft:filled_map"));
        // The map set aside for the pass is the same object in the hand afterwards.
        assertSame(map, player.getHeldItemMainhand());
        // tconstruct:lens is on the default auto-vanilla list. A match in the off-hand alone sends
        // the whole frame to vanilla hands, the stick included.
        player.inventory.offHandInventory.set(0, stack(new Item(), "tconstruct:lens"));
        player.inventory.mainInventory.set(0, stack(new Item(), "minecraft:stick"));
        record = Main.frame();
        assertFalse(mc.entityRenderer.handCanceled);
        assertNull(find(record, "held minecraft:stick"));
        assertNull(find(record, "held tconstruct:lens"));
        assertNull(find(record, "bipedRightArm"));
        player.inventory.offHandInventory.set(0, ItemStack.EMPTY);
        // With the off-hand clear, the stick goes back to the body's hand and the vanilla hand is
        // cancelled.
        assertNotNull(find(Main.frame(), "held minecraft:stick"));
        assertTrue(mc.entityRenderer.handCanceled);
    }

    @Test
    public void job9MapDrawnInFirstPerson() {
        // The stack's damage of 7 shows up as map_7 in the record.
        player.inventory.offHandInventory.set(0, new ItemStack(new ItemMap().setRegistryName("minecraft:filled_map"), 1, 7));
        // A map in the off-hand is drawn by the map layer and clipped like the body.
        assertEquals("map map_7 at (0.38, 0.90, -1.12) " + CLIP, find(Main.frame(), "map"));
    }

    @Test
    public void job10HeldItemsUnclippedArmorClippedHeadPartsHidden() {
        FirstPersonConfig.enableHelm = true;
        player.inventory.armorInventory.set(3, stack(new Item(), "minecraft:iron_helmet"));
        player.inventory.armorInventory.set(2, stack(new Item(), "minecraft:iron_chestplate"));
        player.inventory.mainInventory.set(0, stack(new Item(), "minecraft:iron_sword"));
        List<String> record = Main.frame();
        // Held items are drawn unclipped, while worn armor is clipped.
        assertTrue(find(record, "held minecraft:iron_sword").endsWith("clip off"));
        assertTrue(find(record, "armor minecraft:iron_chestplate bipedBody").endsWith(CLIP));
        // Even with enableHelm on, the helmet is drawn on neither head part.
        assertNull(find(record, "armor minecraft:iron_helmet bipedHead"));
        assertNull(find(record, "armor minecraft:iron_helmet bipedHeadwear"));
    }

    @Test
    public void job11HeadBaublesHiddenForThePass() {
        BaublesContainer baubles = (BaublesContainer) BaublesApi.getBaublesHandler(player);
        ItemStack circlet = stack(new Item(), "baubles:circlet");
        baubles.setStackInSlot(4, circlet);
        baubles.setStackInSlot(1, stack(new Item(), "baubles:ring"));
        int equipEvents = baubles.equipEvents;
        List<String> record = Main.frame();
        assertNull(find(record, "bauble baubles:circlet"));
        assertNotNull(find(record, "bauble baubles:ring"));
        assertSame(circlet, baubles.getStackInSlot(4));
        // The equip count is unchanged, so the circlet was taken out and put back with events
        // blocked.
        assertEquals(equipEvents, baubles.equipEvents);
        FirstPersonConfig.baubles = false;
        assertNotNull(find(Main.frame(), "bauble baubles:circlet"));
    }

    @Test
    public void job12EpicFightBattleModeHandPass() {
        ClientEngine.INSTANCE.battleMode = true;
        // In battle mode the map goes to Epic Fight's held-item layer, not to the vanilla hand.
        player.inventory.mainInventory.set(0, stack(new ItemMap(), "minecraft:filled_map"));
        List<String> record = Main.frame();
        // The armature is clipped, but its held item is not.
        assertTrue(find(record, "epicfight armature").endsWith(CLIP));
        assertTrue(find(record, "epicfight held minecraft:filled_map").endsWith("clip off"));
        assertNull(find(record, "hand main minecraft:filled_map"));
        assertFalse(GL11.enabled.contains(GL11.GL_CLIP_PLANE0));
    }

    @Test
    public void job13Swimming() {
        player.swimming = true;
        player.swimAnimation = 1.0F;
        List<String> record = Main.frame();
        // A full swim animation with Aqua Acrobatics puts the body at z -0.90 with the clip height
        // at 1.0. It also hides the cape, whose setting is restored afterwards.
        assertEquals("bipedBody at (0.00, 1.50, -0.90) clip [0.0, -1.0, 0.0, 1.0]", find(record, "bipedBody"));
        assertNull(find(record, "cape"));
        assertTrue(player.isWearing(EnumPlayerModelParts.CAPE));
        FirstPersonConfig.aquaAcrobatics = false;
        // With the integration off, the same state gives the usual placement and clip.
        assertEquals("bipedBody at (0.00, 1.50, -0.25) " + CLIP, find(Main.frame(), "bipedBody"));
        // A player height of 0.6 on its own brings the swimming placement back.
        player.height = 0.6F;
        assertEquals("bipedBody at (0.00, 1.50, -0.90) clip [0.0, -1.0, 0.0, 1.0]", find(Main.frame(), "bipedBody"));
    }

    @Test
    public void job14ImmersiveVehiclesNoOffsetsNoClipping() {
        player.startRiding(new BuilderEntityExisting(player.world));
        // On an Immersive Vehicles entity no offsets apply and nothing is clipped, unlike the
        // ridden entity in job6.
        assertEquals("bipedBody at (0.00, 1.50, 0.00) clip off", find(Main.frame(), "bipedBody"));
    }

    @Test
    public void baublesHeadBySlotTypeOrName() {
        BaublesContainer baubles = (BaublesContainer) BaublesApi.getBaublesHandler(player);
        // The amulet is HEAD type in slot 0, the goggles are RING type in slot 2, and the circlet
        // is a plain item in slot 4. All three must be hidden, while the ring in slot 3 must not
        // be.
        baubles.setStackInSlot(0, stack(new Bauble(BaubleType.HEAD), "baubles:amulet"));
        baubles.setStackInSlot(2, stack(new Bauble(BaubleType.RING), "baubles:goggles"));
        baubles.setStackInSlot(3, stack(new Bauble(BaubleType.RING), "baubles:ring"));
        baubles.setStackInSlot(4, stack(new Item(), "baubles:circlet"));
        List<String> record = Main.frame();
        for (String head : new String[] { "amulet", "goggles", "circlet" }) assertNull(head, find(record, "bauble baubles:" + head));
        assertNotNull(find(record, "bauble baubles:ring"));
    }

    @Test
    public void passPutsArmorHandsAndCapeBackWhenALayerThrows() {
        // The layer is added to the default skin renderer after the mod's own layers, so it throws
        // partway through the pass.
        mc.getRenderManager().getSkinMap().get("default").addLayer(BROKEN);
        ItemStack helmet = stack(new Item(), "minecraft:iron_helmet"), map = stack(new ItemMap(), "minecraft:filled_map");
        player.inventory.armorInventory.set(3, helmet);
        player.inventory.mainInventory.set(0, map);
        FirstPersonConfig.enableCape = false;
        // No exception reaches the test. Afterwards the helmet, map, cape and first-person flag
        // must all be restored.
        Main.frame();
        assertSame(helmet, player.inventory.armorItemInSlot(3));
        assertSame(map, player.getHeldItemMainhand());
        assertTrue(player.isWearing(EnumPlayerModelParts.CAPE));
        assertFalse(RenderHandler.isRenderingFirstPerson);
    }

    @Test
    public void headBaublePutBackWhenWrappedLayerThrows() {
        ItemStack circlet = stack(new Item(), "baubles:circlet");
        BaublesApi.getBaublesHandler(player).setStackInSlot(4, circlet);
        // Sets the static flag that the pass would set; finally clears it whatever happens.
        RenderHandler.isRenderingFirstPerson = true;
        try {
            // The wrapped layer's exception must pass through the wrapper, and fail() catches one
            // that was swallowed.
            new BaublesLayerWrapper(BROKEN).doRenderLayer(player, 0, 0, 1, 0, 0, 0, 0.0625F);
            fail();
        } catch (IllegalStateException expected) {
        } finally {
            RenderHandler.isRenderingFirstPerson = false;
        }
        assertSame(circlet, BaublesApi.getBaublesHandler(player).getStackInSlot(4));
    }

    /**
     * An item that reports a fixed bauble type, for the type-based head check.
     */
    private static class Bauble extends Item implements IBauble {
        private final BaubleType type;
        Bauble(BaubleType type) { this.type = type; }
        @Override public BaubleType getBaubleType(ItemStack itemstack) { return type; }
    }
}

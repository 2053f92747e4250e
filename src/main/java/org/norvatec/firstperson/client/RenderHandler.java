/*
 * Draws the local player's own body model, not just the floating hand, while the camera is in
 * first-person view. onRenderWorldLast hands off to renderFirstPersonPlayer, which moves the model
 * to a camera-relative, yaw-offset position and lights it from eye level. It then temporarily
 * strips configured armor, held items and the cape, optionally enables a GL clip plane, calls the
 * vanilla player renderer and restores everything in a finally block. The static flags
 * isRenderingFirstPerson and isHoldingMap and the saved held stacks carry that pass's state to the
 * player pre/post handlers, which hide and then unhide model parts. onRenderHand cancels the
 * vanilla hand except for maps and configured items, and the remaining handlers turn the clip
 * plane on for the hand in one optional case and off after rendering.
 */
package org.norvatec.firstperson.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.DoubleBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EnumPlayerModelParts;
import net.minecraft.item.ItemEmptyMap;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.norvatec.firstperson.config.FirstPersonConfig;

public class RenderHandler {
	/**
	 * Set just before the body model is drawn in renderFirstPersonPlayer and cleared in its
	 * finally block; the player pre/post handlers act only while it is true, so the local player
	 * drawn at other times is untouched.
	 */
	public static boolean isRenderingFirstPerson = false;
	/**
	 * Tracks whether setupClippingPlane last enabled GL_CLIP_PLANE0, so the post-render handlers
	 * switch the plane off only when this class turned it on.
	 */
	public static boolean isClippingActive = false;

	private static boolean modEnabled = true;

	/**
	 * Flips the switch read at the top of onRenderHand, onRenderWorldLast and
	 * onRenderSpecificHandPre; the player pre/post and clip-off handlers do not check it.
	 */
	public static void toggleMod() {
		modEnabled = !modEnabled;
    }

	/**
	 * Returns false for a null or empty stack, so an empty hand never counts as holding a map.
	 */
	public static boolean isMapItem(ItemStack stack) {
		if (stack == null || stack.isEmpty()) return false;
		return stack.getItem() instanceof ItemMap && !(stack.getItem() instanceof ItemEmptyMap);
	}

	@SubscribeEvent
	public void onRenderHand(RenderHandEvent event) {
		if(!modEnabled) return;

		Minecraft mc = Minecraft.getMinecraft();
		
		EntityPlayer player = mc.player;
		if (player == null || player.isPlayerSleeping()) return;

		// The vanilla hand is cancelled unless either hand holds a map or an item the config marks
		// for the vanilla hand; in those cases renderFirstPersonPlayer instead hides the body's
		// arms and removes those items, so they are not drawn twice.
		if(!FirstPersonConfig.isItemAutoVanillaHand(player.getHeldItemMainhand()) && !FirstPersonConfig.isItemAutoVanillaHand(player.getHeldItemOffhand())){
			if (!isMapItem(player.getHeldItemMainhand()) && !isMapItem(player.getHeldItemOffhand())) {
				event.setCanceled(true);
			}
		}
	}

	@SubscribeEvent
	public void onRenderWorldLast(RenderWorldLastEvent event) {
		if(!modEnabled) return;

		Minecraft mc = Minecraft.getMinecraft();
		EntityPlayer player = mc.player;
		
		// Only draws in first-person view (thirdPersonView 0); spectators and sleeping players are
		// skipped.
		if (mc.gameSettings.thirdPersonView != 0 || player == null || player.isSpectator() || player.isPlayerSleeping()) {
			return;
		}
		
		renderFirstPersonPlayer(player, event.getPartialTicks());
	}

	/**
	 * Copies of the held stacks, kept so onRenderPlayerPre can still test them after the live
	 * slots have been emptied during the draw.
	 */
	public static ItemStack currentRenderingMapMain = ItemStack.EMPTY;
	public static ItemStack currentRenderingMapOff = ItemStack.EMPTY;
	public static boolean isHoldingMap = false;
	
	private void renderFirstPersonPlayer(EntityPlayer player, float partialTicks) {
		Minecraft mc = Minecraft.getMinecraft();
		
		Render<AbstractClientPlayer> render = mc.getRenderManager().getEntityRenderObject(player);
		if (!(render instanceof RenderPlayer)) return;

		if (!(player instanceof AbstractClientPlayer)) return;
		RenderPlayer renderPlayer = (RenderPlayer) render;
		AbstractClientPlayer clientPlayer = (AbstractClientPlayer) player;
		
		GlStateManager.pushMatrix();
		
		// Interpolates between the last and current tick by partialTicks; e.g. lastTickPosX 10,
		// posX 11 and partialTicks 0.25 give 10.25.
		double interpolatedX = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
		double interpolatedY = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
		double interpolatedZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;

		// Subtracting the viewer position gives camera-relative coordinates, the frame
		// RenderWorldLastEvent draws in.
		double dx = interpolatedX - mc.getRenderManager().viewerPosX;
		double dy = interpolatedY - mc.getRenderManager().viewerPosY;
		double dz = interpolatedZ - mc.getRenderManager().viewerPosZ;

		float renderYawOffset = interpolateRotation(player.prevRenderYawOffset, player.renderYawOffset, partialTicks);

		
		boolean isMTS = FirstPersonConfig.mts && isRidingMTS(player);
		boolean isActuallySwimming = false;
		float swimAnimation = 0.0F;

		if (!isMTS) {
			// Pushes the body back along its facing so the camera does not sit inside the head; at
			// yaw 0 the sine is 0 and the cosine 1, so an offset of 0.3 only lowers dz by 0.3.
			double bodyOffset = player.isRiding() ? FirstPersonConfig.ridingZOffset : FirstPersonConfig.zOffset;
			// Swim data comes from the optional class looked up in the static block; when that is
			// off or absent, a hitbox shorter than 0.7 is treated as fully swimming. Reflection
			// errors are swallowed.
			if (FirstPersonConfig.aquaAcrobatics && SWIM_CLASS_CACHE != null) {
				try {
					if (SWIM_CLASS_CACHE.isInstance(player)) {
						isActuallySwimming = (boolean) IS_ACTUALLY_SWIMMING_METHOD.invoke(player);
						swimAnimation = (float) GET_SWIM_ANIMATION_METHOD.invoke(player, partialTicks);
					}
				} catch (Exception e) {
				}
			} else if (player.height < 0.7F) {
				isActuallySwimming = true;
				swimAnimation = 1.0F;
			}

			if (isActuallySwimming) {
				// A full swim animation of 1.0 pushes the body 0.65 further back, e.g. an offset
				// of 0.3 becomes 0.95.
				bodyOffset += (0.65 * swimAnimation);
			}

			dx += bodyOffset * Math.sin(Math.toRadians(renderYawOffset));
			dz -= bodyOffset * Math.cos(Math.toRadians(renderYawOffset));

			double xOff = FirstPersonConfig.xOffset;
			double yOff = FirstPersonConfig.yOffset;
			if (xOff != 0.0 || yOff != 0.0) {
				// The sideways offset runs perpendicular to the facing: at yaw 90 the cosine is 0
				// and the sine 1, so all of xOff goes into dz.
				dx += xOff * Math.cos(Math.toRadians(renderYawOffset));
				dz += xOff * Math.sin(Math.toRadians(renderYawOffset));
				dy += yOff;
			}

			if (player.isElytraFlying()) {
				GlStateManager.translate(0.0, -0.6, 0.0);
			}

			if (player.isRiding() && FirstPersonConfig.ridingYOffset != 0.0) {
				GlStateManager.translate(0.0, FirstPersonConfig.ridingYOffset, 0.0);
			}

			// All offsets land in the matrix pushed above, which the finally block pops.
			GlStateManager.translate(dx, dy, dz);
		}
		
		isRenderingFirstPerson = true;

		// Light is sampled at eye level so the body matches the brightness around the camera; an
		// unloaded block falls back to the entity's own packed value.
		BlockPos eyePos = new BlockPos(player.posX, player.posY + player.getEyeHeight(), player.posZ);
		int combinedLight;

		if (player.world.isBlockLoaded(eyePos)) {
			combinedLight = player.world.getCombinedLight(eyePos, 0);
		} else {
			combinedLight = player.getBrightnessForRender();
		}

		// The packed value holds sky light in the upper 16 bits and block light in the lower; e.g.
		// 15728880 splits into block 240 and sky 240.
		int blockLight = combinedLight % 65536;
		int skyLight = combinedLight / 65536;

		OpenGlHelper.setLightmapTextureCoords(OpenGlHelper.lightmapTexUnit, blockLight, skyLight);
		mc.entityRenderer.enableLightmap();
		GlStateManager.enableLighting();
		GlStateManager.enableRescaleNormal();
		RenderHelper.enableStandardItemLighting();

		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

		ItemStack helmet = player.inventory.armorItemInSlot(3);
		ItemStack chest = player.inventory.armorItemInSlot(2);
		ItemStack legs = player.inventory.armorItemInSlot(1);
		ItemStack boots = player.inventory.armorItemInSlot(0);
		ItemStack mainHand = player.getHeldItemMainhand();
		ItemStack offHand = player.getHeldItemOffhand();

		// Backup for later retrieval during rendering
		currentRenderingMapMain = mainHand;
		currentRenderingMapOff = offHand;

		// The originals were captured above before any slot is emptied; all four are put back in
		// the finally block, whatever the config says.
		if (!FirstPersonConfig.enableHelm) player.inventory.armorInventory.set(3, ItemStack.EMPTY);
		if (!FirstPersonConfig.enableChest) player.inventory.armorInventory.set(2, ItemStack.EMPTY);
		if (!FirstPersonConfig.enableLegs) player.inventory.armorInventory.set(1, ItemStack.EMPTY);
		if (!FirstPersonConfig.enableBoots) player.inventory.armorInventory.set(0, ItemStack.EMPTY);

		boolean hasMap = isMapItem(mainHand);
		boolean hasOffMap = isMapItem(offHand);
		boolean isAutoVanilla = FirstPersonConfig.isItemAutoVanillaHand(mainHand) || FirstPersonConfig.isItemAutoVanillaHand(offHand);
		isHoldingMap = hasMap || hasOffMap;

		// Empties the live held-item slots so the body model does not draw items the uncancelled
		// vanilla hand already shows; the finally block puts them back under the same condition.
		if (hasMap || isAutoVanilla) player.inventory.mainInventory.set(player.inventory.currentItem, ItemStack.EMPTY);
		if (hasOffMap || isAutoVanilla) player.inventory.offHandInventory.set(0, ItemStack.EMPTY);

		byte originalModelParts = 0;
		boolean capeHidden = false;
		// The cape is hidden by clearing only its bit in the synced model-parts byte, either when
		// disabled or once the swim animation passes 0.3; capeHidden records that the original
		// byte must be written back.
		if (!FirstPersonConfig.enableCape || (isActuallySwimming && swimAnimation > 0.3f)) {
			if (player.isWearing(EnumPlayerModelParts.CAPE)) {
				try {
					DataParameter<Byte> modelPartsParam = getPlayerModelFlag();
					if (modelPartsParam != null) {
						originalModelParts = player.getDataManager().get(modelPartsParam);
						int mask = EnumPlayerModelParts.CAPE.getPartMask();
						byte newModelParts = (byte)(originalModelParts & ~mask);
						player.getDataManager().set(modelPartsParam, newModelParts);
						capeHidden = true;
					}
				} catch (Exception e) {
				}
			}
		}
		
		// Clipping is skipped while gliding with an elytra or riding the entity type matched by
		// isRidingMTS, where no position offsets were applied either.
		boolean clippingActive = (FirstPersonConfig.enableClipping && !player.isElytraFlying() && !isMTS);

		try {
			if (clippingActive) {
				double height = FirstPersonConfig.clippingHeight;
				if (isActuallySwimming) {
					// Lowers the cut by half the swim animation, e.g. a height of 1.5 becomes 1.0
					// at a full animation.
					height -= 0.5 * swimAnimation;
				}
				// Set after the matrix translations, so the plane is fixed relative to the
				// translated body.
				setupClippingPlane(height);
			}

			// doRender fires the player pre/post events handled below, which read the flags set
			// above, and the living post event, which turns the clip plane off once the local
			// player is drawn.
			renderPlayer.doRender(clientPlayer, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);

		} catch (Exception e) {
			// Errors are logged and swallowed so the finally block can still restore inventory,
			// cape and GL state.
			System.err.println("[FirstPersonMod] Error rendering first person player model: " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Undoes each temporary change; popMatrix comes last to balance pushMatrix so later
			// world rendering keeps its transform.
			disableClippingPlane();

			GlStateManager.disableFog();
			GlStateManager.disableRescaleNormal();

			if (hasMap || isAutoVanilla) player.inventory.mainInventory.set(player.inventory.currentItem, mainHand);
			if (hasOffMap || isAutoVanilla) player.inventory.offHandInventory.set(0, offHand);

			RenderHelper.disableStandardItemLighting();

			player.inventory.armorInventory.set(3, helmet);
			player.inventory.armorInventory.set(2, chest);
			player.inventory.armorInventory.set(1, legs);
			player.inventory.armorInventory.set(0, boots);

			if (capeHidden) {
				try {
					DataParameter<Byte> modelPartsParam = getPlayerModelFlag();
					if (modelPartsParam != null) {
						player.getDataManager().set(modelPartsParam, originalModelParts);
					}
				} catch (Exception e) {
				}
			}

			mc.entityRenderer.disableLightmap();
			isRenderingFirstPerson = false;
			isHoldingMap = false;

			GlStateManager.popMatrix();
		}
	}
	
	/**
	 * Reused for every plane set-up; a direct buffer from BufferUtils, as glClipPlane requires.
	 */
	private DoubleBuffer clippingBuffer = BufferUtils.createDoubleBuffer(4);
	/**
	 * Filled lazily by getPlayerModelFlag.
	 */
	private static DataParameter<Byte> PLAYER_MODEL_FLAG_CACHE;

	private static Method SETUP_FOG_METHOD;
	private static Class<?> SWIM_CLASS_CACHE;
	private static Method IS_ACTUALLY_SWIMMING_METHOD;
	private static Method GET_SWIM_ANIMATION_METHOD;
	
	static {
		// Looks the fog method up by its readable name and falls back to the second name; if both
		// fail the field stays null and nothing is reported.
		Method method = null;
		try {
		    try {
				method = EntityRenderer.class.getDeclaredMethod("setupFog", int.class, float.class);
		    } catch (Exception e) {
				method = EntityRenderer.class.getDeclaredMethod("func_78468_a", int.class, float.class);
		    }
		
		    if (method != null) {
				method.setAccessible(true);
				SETUP_FOG_METHOD = method;
		    }
		} catch (Exception e) {
		    // Ignore
		}

		try {
			// If the class is absent, all three fields stay null and renderFirstPersonPlayer uses
			// the hitbox-height check instead.
			SWIM_CLASS_CACHE = Class.forName("com.fuzs.aquaacrobatics.entity.player.IPlayerResizeable");
			IS_ACTUALLY_SWIMMING_METHOD = SWIM_CLASS_CACHE.getMethod("isActuallySwimming");
			GET_SWIM_ANIMATION_METHOD = SWIM_CLASS_CACHE.getMethod("getSwimAnimation", float.class);
		} catch (Exception e) {
			// Ignore
		}

	}

	/**
	 * The plane (0, -1, 0, height) keeps points where -y + height >= 0, i.e. y at or below height;
	 * OpenGL transforms it by the current modelview matrix, so geometry more than height units
	 * above the model origin is cut away.
	 */
	public void setupClippingPlane(double height) {
		clippingBuffer.clear();
		clippingBuffer.put(0.0D).put(-1.0D).put(0.0D).put(height);
		// flip sets position 0 and limit 4 so glClipPlane reads all four coefficients.
		clippingBuffer.flip();
		
		GL11.glClipPlane(GL11.GL_CLIP_PLANE0, clippingBuffer);
		GL11.glEnable(GL11.GL_CLIP_PLANE0);
		isClippingActive = true;
	}
	
	public void disableClippingPlane() {
		GL11.glDisable(GL11.GL_CLIP_PLANE0);
		isClippingActive = false;
	}

	private static Class<?> EF_CLIENT_ENGINE_CLASS;
	private static Field EF_INSTANCE_FIELD;
	private static Method EF_IS_BATTLE_MODE_METHOD;

	static {
		try {
			// Looked up by name at class load; if absent, the fields stay null and
			// onRenderSpecificHandPre skips its check.
			EF_CLIENT_ENGINE_CLASS = Class.forName("maninthehouse.epicfight.client.ClientEngine");
			EF_INSTANCE_FIELD = EF_CLIENT_ENGINE_CLASS.getDeclaredField("INSTANCE");
			EF_IS_BATTLE_MODE_METHOD = EF_CLIENT_ENGINE_CLASS.getMethod("isBattleMode");
		} catch (Exception e) {
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onRenderSpecificHandPre(RenderSpecificHandEvent event) {
		if (!modEnabled)
			return;
		
		if (!isRenderingFirstPerson) {
			if (FirstPersonConfig.epicFight && EF_CLIENT_ENGINE_CLASS != null) {
				try {
					// Reads the static instance with a null target; any reflective failure is
					// ignored and leaves the plane off.
					Object engineInstance = EF_INSTANCE_FIELD.get(null);
					if ((boolean) EF_IS_BATTLE_MODE_METHOD.invoke(engineInstance)) {
						if (FirstPersonConfig.enableClipping) {
							setupClippingPlane(FirstPersonConfig.clippingHeight);
						}
					}
				} catch (Exception e) {
				}
			}
			return;
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onRenderLivingPost(RenderLivingEvent.Post<? extends EntityLivingBase> event) {
		if (isClippingActive && event.getEntity().equals(Minecraft.getMinecraft().player)) {
			disableClippingPlane();
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public void onRenderSpecificHandPost(RenderSpecificHandEvent event) {
		if (isClippingActive && !isRenderingFirstPerson) {
			disableClippingPlane();
		}
	}

	/**
	 * Looks the key up by either field name on first use and caches it; a failed lookup leaves the
	 * cache null, so the next call tries again and callers must handle null.
	 */
	private DataParameter<Byte> getPlayerModelFlag() {
		if (PLAYER_MODEL_FLAG_CACHE == null) {
			try {
				PLAYER_MODEL_FLAG_CACHE = ObfuscationReflectionHelper.getPrivateValue(
						EntityPlayer.class, null,
						"PLAYER_MODEL_FLAG", "field_184827_bp");
			} catch (Exception e) {
			}
		}
		return PLAYER_MODEL_FLAG_CACHE;
	}

	private static Class<?> CPM_ASM_HOOKS_CLASS;

	static {
		try {
			CPM_ASM_HOOKS_CLASS = Class.forName("com.tom.cpmcore.CPMASMClientHooks");
		} catch (Exception e) {
		}
	}

	private float interpolateRotation(float prevYawOffset, float yawOffset, float partialTicks) {
		float delta;
		// Wraps the difference into [-180, 180) before scaling so the body turns the short way;
		// e.g. previous 170 and current -170 give -340, wrapped to 20, and at partialTicks 0.5 the
		// result is 180.
		for (delta = yawOffset - prevYawOffset; delta < -180.0F; delta += 360.0F);
		for (; delta >= 180.0F; delta -= 360.0F);
		return prevYawOffset + partialTicks * delta;
	}

	@SubscribeEvent(priority = EventPriority.NORMAL)
	public void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
		if (!isRenderingFirstPerson || !event.getEntityPlayer().equals(Minecraft.getMinecraft().player)) return;

		ModelPlayer model = event.getRenderer().getMainModel();
		boolean isAutoVanilla = FirstPersonConfig.isItemAutoVanillaHand(currentRenderingMapMain) || FirstPersonConfig.isItemAutoVanillaHand(currentRenderingMapOff);

		if (!FirstPersonConfig.enableHead) {
			model.bipedHead.isHidden = true;
			model.bipedHeadwear.isHidden = true;
		}
		// A disabled helmet also hides the headwear overlay layer.
		if (!FirstPersonConfig.enableHelm) model.bipedHeadwear.isHidden = true;
		if (!FirstPersonConfig.enableBody) {
			model.bipedBody.isHidden = true;
			model.bipedBodyWear.isHidden = true;
		}
		if (!FirstPersonConfig.enableArms || isAutoVanilla || isHoldingMap) {
			model.bipedRightArm.isHidden = true;
			model.bipedLeftArm.isHidden = true;
			model.bipedRightArmwear.isHidden = true;
			model.bipedLeftArmwear.isHidden = true;
		}
		if (!FirstPersonConfig.enablePhysicalLegs) {
			model.bipedRightLeg.isHidden = true;
			model.bipedLeftLeg.isHidden = true;
			model.bipedRightLegwear.isHidden = true;
			model.bipedLeftLegwear.isHidden = true;
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onRenderPlayerPost(RenderPlayerEvent.Post event) {
		if (!isRenderingFirstPerson || !event.getEntityPlayer().equals(Minecraft.getMinecraft().player)) return;

		ModelPlayer model = event.getRenderer().getMainModel();
		model.bipedHead.isHidden = false;
		model.bipedHeadwear.isHidden = false;
		model.bipedBody.isHidden = false;
		model.bipedBodyWear.isHidden = false;
		model.bipedRightArm.isHidden = false;
		model.bipedLeftArm.isHidden = false;
		model.bipedRightArmwear.isHidden = false;
		model.bipedLeftArmwear.isHidden = false;
		model.bipedRightLeg.isHidden = false;
		model.bipedLeftLeg.isHidden = false;
		model.bipedRightLegwear.isHidden = false;
		model.bipedLeftLegwear.isHidden = false;
	}

	/**
	 * Matches the ridden entity's class name against three substrings, any one being enough; a
	 * null entity or nothing ridden returns false.
	 */
	private boolean isRidingMTS(EntityLivingBase entity) {
		if (entity == null) return false;
		
		Entity riding = entity.getRidingEntity();
		if (riding == null) return false;
		
		String name = riding.getClass().getName();
		return name.contains("minecrafttransportsimulator") || 
			   name.contains("BuilderEntity") ||
			   name.contains("mcinterface");
	}
}

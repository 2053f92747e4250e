/*
 * Holds the mod's settings as public static fields that rendering code reads directly, backed by a
 * Forge Configuration file. init creates the Configuration and calls syncConfig. syncConfig reads
 * each property, creating it with its default if absent, copies the values into the fields,
 * rebuilds the normalized item-ID set and saves the file when anything changed.
 * isItemAutoVanillaHand then matches an item stack's registry name against that set. The field
 * initializers only hold values until the first sync, so init must run before anything reads
 * config.
 */
package org.norvatec.firstperson.config;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;

public class FirstPersonConfig {
    /**
     * Null until init runs; syncConfig and the config GUI both dereference it, so calling either
     * earlier throws a NullPointerException.
     */
    public static Configuration config;

    public static boolean enableHelm = false;
    public static boolean enableChest = true;
    public static boolean enableLegs = true;
    public static boolean enableBoots = true;
    public static boolean enableHead = false;
    public static boolean enableBody = true;
    public static boolean enableArms = true;
    public static boolean enablePhysicalLegs = true;
    public static boolean enableCape = true;
    public static boolean enableClipping = true;
    public static double clippingHeight = 1.5;
    
    public static double xOffset = 0.00;
    public static double yOffset = 0.00;
    public static double zOffset = 0.25;
    public static double ridingZOffset = 0.15;
    public static double ridingYOffset = 0.00;

    public static double mapYOffset = 0.6;
    public static double mapZOffset = -0.1;
    public static double mapScale = 0.006;

    public static boolean epicFight = true;
    public static boolean mts = true;
    public static boolean aquaAcrobatics = true;
    public static boolean baubles = true;
    public static boolean carryOn = true;
    public static boolean cpm = true;
    public static boolean immersiveCombat = true;

    /**
     * Default list used when the property is absent. Entries ending in a colon act as
     * whole-namespace prefixes and others as substrings (see isItemAutoVanillaHand). syncConfig
     * replaces this array with the file's list.
     */
    public static String[] autoVanillaHands = { 
            "deeperdepths:spyglass", 
            "immersiveintelligence:", 
            "immersiveengineering:drill", 
            "immersiveengineering:revolver", 
            "immersiveengineering:chemthrower", 
            "immersiveengineering:railgun", 
            "exposure:camera", 
            "tconstruct:lens" 
    };

    /**
     * Trimmed, lower-cased copy of autoVanillaHands, rebuilt by each syncConfig; final so callers
     * keep the same reference across reloads.
     */
    public static final Set<String> AUTO_VANILLA_HANDS_SET = new HashSet<>();

    public static void init(File configFile) {
        config = new Configuration(configFile);
        syncConfig();
    }

    public static void syncConfig() {
        String category = "rendering";
        
        enableHelm   = config.getBoolean("enableHelm", category, false, "Enable Helmet Rendering");
        enableChest  = config.getBoolean("enableChest", category, true, "Enable Chestplate Rendering");
        enableLegs   = config.getBoolean("enableLegs", category, true, "Enable Leggings Rendering");
        enableBoots  = config.getBoolean("enableBoots", category, true, "Enable Boots Rendering");
        enableHead   = config.getBoolean("enableHead", category, false, "Enable Head Rendering");
        enableBody   = config.getBoolean("enableBody", category, true, "Enable Body Rendering");
        enableArms   = config.getBoolean("enableArms", category, true, "Enable Arms Rendering");
        enablePhysicalLegs = config.getBoolean("enablePhysicalLegs", category, true, "Enable Physical Legs Rendering");
        enableCape   = config.getBoolean("enableCape", category, true, "Enable Cape Rendering");
        enableClipping = config.getBoolean("enableClipping", category, true, "Enable Universal Clipping");
        // Forge clamps the value read into the given min and max, so a file value of 5.0 comes
        // back as 3.0.
        clippingHeight = config.getFloat("clippingHeight", category, 1.5f, 0.0f, 3.0f, "Clipping Plane Height");

        category = "offsets";
        
        xOffset = config.getFloat("xOffset", category, 0.0f, -2.0f, 2.0f, "Lateral Offset (X)");
        yOffset = config.getFloat("yOffset", category, 0.0f, -2.0f, 2.0f, "Vertical Offset (Y)");
        zOffset = config.getFloat("zOffset", category, 0.25f, -2.0f, 2.0f, "Forward/Backward Offset (Z)");
        ridingZOffset = config.getFloat("ridingZOffset", category, 0.15f, -2.0f, 2.0f, "Riding Offset (Z)");
        ridingYOffset = config.getFloat("ridingYOffset", category, 0.0f, -2.0f, 2.0f, "Riding Vertical Offset (Y)");

        category = "map";
        
        mapYOffset = config.getFloat("mapYOffset", category, 0.6f, -1.0f, 2.0f, "Map Vertical Offset");
        mapZOffset = config.getFloat("mapZOffset", category, -0.1f, -1.0f, 1.0f, "Map Depth Offset");
        mapScale   = config.getFloat("mapScale", category, 0.006f, 0.001f, 0.02f, "Map Rendering Scale");

        category = "integrations";
        
        epicFight = config.getBoolean("epicFight", category, true, "Enable Epic Fight compatibility");
        mts = config.getBoolean("mts", category, true, "Enable Immersive Vehicles compatibility");
        aquaAcrobatics = config.getBoolean("aquaAcrobatics", category, true, "Enable Aqua Acrobatics compatibility");
        baubles = config.getBoolean("baubles", category, true, "Enable Baubles compatibility");
        carryOn = config.getBoolean("carryOn", category, true, "Enable Carry On compatibility");
        cpm = config.getBoolean("cpm", category, true, "Enable Customizable Player Models compatibility");
        immersiveCombat = config.getBoolean("immersiveCombat", category, true, "Enable Immersive Combat compatibility");
        // The current array is passed as the default, so after the first sync the default is
        // whatever was last read; it only matters when the key is missing from the file.
        autoVanillaHands = config.getStringList("autoVanillaHands", category, autoVanillaHands, "Item registry IDs/prefixes that trigger vanilla hand rendering");
        // Cleared first so entries removed from the file stop matching after a reload. Null and
        // blank entries are skipped, and entries differing only in case or spacing collapse, e.g.
        // " Tconstruct:Lens " and "tconstruct:lens" become one entry.
        AUTO_VANILLA_HANDS_SET.clear();
        for (String s : autoVanillaHands) {
            if (s != null && !s.trim().isEmpty()) AUTO_VANILLA_HANDS_SET.add(s.trim().toLowerCase());
        }

        // Saving only when hasChanged reports an edit avoids rewriting the file on every sync.
        if (config.hasChanged()) {
            config.save();
        }
    }

    /**
     * Returns false for null or empty stacks and for items without a registry name. Otherwise the
     * lower-cased full ID is tested against each set entry. "immersiveintelligence:" ends in a
     * colon and matches any ID starting with it, such as immersiveintelligence:foo, while
     * "tconstruct:lens" matches any ID containing that text.
     */
    public static boolean isItemAutoVanillaHand(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        ResourceLocation rl = stack.getItem().getRegistryName();
        if (rl == null) return false;
        
        String name = rl.toString().toLowerCase();
        for (String entry : AUTO_VANILLA_HANDS_SET) {
            if (entry.endsWith(":")) {
                if (name.startsWith(entry)) return true;
            } else if (name.equals(entry) || name.contains(entry)) {
                return true;
            }
        }
        return false;
    }
}

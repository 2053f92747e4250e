// Stand-in for LWJGL's GL11: keeps which caps are on and the clip plane's four values.
package org.lwjgl.opengl;

import java.nio.DoubleBuffer;
import java.util.HashSet;
import java.util.Set;

public class GL11 {
    public static final int GL_CLIP_PLANE0 = 0x3000;
    public static final Set<Integer> enabled = new HashSet<>();
    public static final double[] clipPlane = new double[4];

    public static void glEnable(int cap) { enabled.add(cap); }
    public static void glDisable(int cap) { enabled.remove(cap); }
    /**
     * The plane argument is ignored, so every plane overwrites the same four values.
     */
    public static void glClipPlane(int plane, DoubleBuffer equation) { equation.duplicate().get(clipPlane); }
}

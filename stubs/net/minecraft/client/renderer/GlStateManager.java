// Stand-in for the game's GlStateManager: a real model-view matrix stack and the drawing record.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import org.lwjgl.opengl.GL11;

public class GlStateManager {
    /** One line per draw: what, where the model-view matrix puts it, and the clip plane. */
    public static final List<String> record = new ArrayList<>();
    /**
     * The matrix is kept here instead of in OpenGL, so draw can read the translation from its last
     * column.
     */
    private static double[] matrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
    private static final Deque<double[]> stack = new ArrayDeque<>();
    public static boolean lighting, rescaleNormal, fog = true;
    public static float[] color = { 1, 1, 1, 1 };

    public static void draw(String what) {
        String clip = GL11.enabled.contains(GL11.GL_CLIP_PLANE0) ? Arrays.toString(GL11.clipPlane) : "off";
        record.add(String.format(Locale.ROOT, "%s at (%.2f, %.2f, %.2f) clip %s", what, matrix[12], matrix[13], matrix[14], clip));
    }

    /** Multiplies the current matrix by r (column-major). */
    private static void multiply(double... r) {
        double[] out = new double[16];
        for (int col = 0; col < 4; col++) for (int row = 0; row < 4; row++) for (int k = 0; k < 4; k++) out[col * 4 + row] += matrix[k * 4 + row] * r[col * 4 + k];
        matrix = out;
    }

    public static void pushMatrix() { stack.push(matrix); }
    /**
     * An empty stack throws here, while OpenGL only sets a stack-underflow error.
     */
    public static void popMatrix() { matrix = stack.pop(); }
    public static void translate(double x, double y, double z) { multiply(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1); }
    public static void translate(float x, float y, float z) { translate((double) x, y, z); }
    public static void scale(double x, double y, double z) { multiply(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1); }
    public static void scale(float x, float y, float z) { scale((double) x, y, z); }

    public static void rotate(float angle, float x, float y, float z) {
        double len = Math.sqrt(x * x + y * y + z * z), a = x / len, b = y / len, d = z / len;
        double c = Math.cos(Math.toRadians(angle)), s = Math.sin(Math.toRadians(angle)), t = 1 - c;
        multiply(t * a * a + c, t * a * b + s * d, t * a * d - s * b, 0, t * a * b - s * d, t * b * b + c, t * b * d + s * a, 0,
                t * a * d + s * b, t * b * d - s * a, t * d * d + c, 0, 0, 0, 0, 1);
    }

    public static void enableLighting() { lighting = true; }
    public static void enableRescaleNormal() { rescaleNormal = true; }
    public static void disableRescaleNormal() { rescaleNormal = false; }
    public static void disableFog() { fog = false; }
    public static void color(float red, float green, float blue, float alpha) { color = new float[] { red, green, blue, alpha }; }
}

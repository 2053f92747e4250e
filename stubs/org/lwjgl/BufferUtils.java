// Stand-in for LWJGL's BufferUtils.
package org.lwjgl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;

public class BufferUtils {
    public static DoubleBuffer createDoubleBuffer(int size) { return ByteBuffer.allocateDirect(size * 8).order(ByteOrder.nativeOrder()).asDoubleBuffer(); }
}

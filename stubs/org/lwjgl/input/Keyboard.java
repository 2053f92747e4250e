// Stand-in for LWJGL's Keyboard.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_F6 = 0x40;
}

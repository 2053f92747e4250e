// Stand-in for Aqua Acrobatics' player interface.
package com.fuzs.aquaacrobatics.entity.player;

public interface IPlayerResizeable {
    boolean isActuallySwimming();
    float getSwimAnimation(float partialTicks);
}

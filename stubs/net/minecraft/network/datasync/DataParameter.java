// Stand-in for the game's DataParameter: a key into an EntityDataManager.
package net.minecraft.network.datasync;

public class DataParameter<T> {}

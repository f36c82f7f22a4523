// Stand-in for the game's movement causes.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}

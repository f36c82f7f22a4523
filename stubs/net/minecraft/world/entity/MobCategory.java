// Stand-in for the game's spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}

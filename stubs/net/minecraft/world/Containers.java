// Stand-in for the game's container helpers: a dropped stack lies in the level as an item entity.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {}

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }
}

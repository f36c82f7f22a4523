// Stand-in for the game's equipment slots: the two hands.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}

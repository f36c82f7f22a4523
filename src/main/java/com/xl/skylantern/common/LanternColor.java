/*
 * Pairs each lantern color with its entity texture path and its item, and turns stored ordinals
 * back into colors.
 */
package com.xl.skylantern.common;

import com.xl.skylantern.init.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public enum LanternColor {
    ORANGE("sky_lantern_orange"),
    PINK("sky_lantern_magenta");

    private final String textureFile;

    LanternColor(String textureFile) {
        this.textureFile = textureFile;
    }

    public ResourceLocation entityTexture() {
        return new ResourceLocation("skylanternsreborn", "textures/entity/" + textureFile + ".png");
    }

    public Item item() {
        return switch (this) {
            case ORANGE -> ModItems.SKY_LANTERN_ORANGE.get();
            case PINK -> ModItems.SKY_LANTERN_PINK.get();
        };
    }

    public static LanternColor byId(int id) {
        LanternColor[] values = values();
        // floorMod wraps any id into range, so with two colors 2 becomes ORANGE and -1 becomes
        // PINK.
        return values[Math.floorMod(id, values.length)];
    }
}

// Stand-in for the game's overlay texture coordinates.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int f_118083_ = 0;

    private OverlayTexture() {}
}

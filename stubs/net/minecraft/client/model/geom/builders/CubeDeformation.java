// Stand-in for the game's box growth; the mod uses none.
package net.minecraft.client.model.geom.builders;

public final class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation();
}

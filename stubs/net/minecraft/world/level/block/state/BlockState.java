// Stand-in for the game's block state: a solid block or water.
package net.minecraft.world.level.block.state;

public final class BlockState {
    public static final BlockState STONE = new BlockState(true);
    public static final BlockState WATER = new BlockState(false);

    public final boolean solid;

    private BlockState(boolean solid) {
        this.solid = solid;
    }
}

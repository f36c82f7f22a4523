// Stand-in for the game's items that the mod checks for.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42409_ = new Item(new Item.Properties().durability(64));
    public static final Item f_42613_ = new Item(new Item.Properties());

    private Items() {}
}

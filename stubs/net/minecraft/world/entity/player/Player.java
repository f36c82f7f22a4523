// Stand-in for the game's player: abilities, inventory and sneaking.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    /**
     * Uses a null entity type, where the game passes its player type.
     */
    public Player(Level level) {
        super(null, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_36341_() {
        return shiftKeyDown;
    }
}

// Stand-in for the game's item stack: an item, a count and damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    // Only an item with durability takes damage; at its maximum the stack breaks.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.maxDamage > 0 && (damage += amount) >= item.maxDamage) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public int m_41613_() {
        return count;
    }

    public int m_41773_() {
        return damage;
    }

    public Item m_41720_() {
        return item;
    }
}

// Stand-in for the game's synced data key: its identity is the key.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
}

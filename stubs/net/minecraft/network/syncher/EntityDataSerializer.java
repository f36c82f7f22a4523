// Stand-in for the game's synced data serializer: only the value's type counts here.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}

// Stand-in for the game's sound categories that are used here.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, PLAYERS
}

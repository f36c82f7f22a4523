// Stand-in for the game's styled component: it keeps its key and style for the host to resolve.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public final String key;
    public ChatFormatting style;

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = format;
        return this;
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.ChatFormatting: the legacy "§" format codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    UNDERLINE('n'),
    RESET('r');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() { return "\u00a7" + code; }
}

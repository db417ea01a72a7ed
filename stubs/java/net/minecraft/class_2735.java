// Stand-in for the game (Minecraft): ClientboundSetHeldSlotPacket, the server's answer naming the hotbar
// slot to select.
package net.minecraft;

public record class_2735(int slot) {
}

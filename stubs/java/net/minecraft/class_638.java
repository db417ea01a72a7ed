// Stand-in for the game (Minecraft): ClientLevel, with the sequence of predicted block changes.
package net.minecraft;

public class class_638 extends class_1937 {
    private int sequence;

    public int nextSequence() {
        return ++sequence;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }
}

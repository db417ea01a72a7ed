// Stand-in for the game (Minecraft): PredictiveAction, a client change sent with its sequence number.
package net.minecraft;

public interface class_7204 {
    class_2596<class_2792> predict(int sequence);
}

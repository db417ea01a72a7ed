// Stand-in for the game (Minecraft): ServerLevel; block changes reach the client's level as block
// updates would, and particles sent are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<String> particlesSent = new ArrayList<>();
    public final List<class_1799> dropped = new ArrayList<>();
    public class_638 clientLevel;

    @Override
    public boolean setBlock(class_2338 pos, class_2680 state) {
        if (clientLevel != null) clientLevel.setBlock(pos, state);
        return super.setBlock(pos, state);
    }

    public void sendParticles(class_2400 type) {
        particlesSent.add(type.toString());
    }

    @Override
    public boolean isClientSide() {
        return false;
    }
}

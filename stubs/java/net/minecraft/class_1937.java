// Stand-in for the game (Minecraft): Level, blocks by position, entities and break progress.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    private final Map<class_2338, Integer> destroyProgress = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public boolean setBlock(class_2338 pos, class_2680 state) {
        return blocks.put(pos, state) != state;
    }

    public boolean removeBlock(class_2338 pos) {
        return setBlock(pos, class_2680.AIR);
    }

    public Map<class_2338, class_2680> blocks() {
        return blocks;
    }

    public void method_8517(int breakerId, class_2338 pos, int progress) {
        if (progress >= 0 && progress < 10) destroyProgress.put(pos, progress);
        else destroyProgress.remove(pos);
    }

    public Map<class_2338, Integer> destroyProgress() {
        return destroyProgress;
    }

    public List<class_1297> entities() {
        return entities;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) if (entity.method_5628() == id) return entity;
        return null;
    }

    public int method_31600() {
        // Fixed at 319, where the game derives it from the dimension's height.
        return 319;
    }

    public abstract boolean isClientSide();
}

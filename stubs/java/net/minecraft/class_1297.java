// Stand-in for the game (Minecraft): Entity.
package net.minecraft;

public abstract class class_1297 {
    private static int nextId;
    private int id = ++nextId;
    public int field_6008;
    protected class_1937 level;

    protected class_1297(class_1937 level) {
        this.level = level;
    }

    public int method_5628() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public class_1937 method_37908() {
        return level;
    }

    /**
     * Always zero here, where the game returns the entity's current motion.
     */
    public class_243 method_18798() {
        return class_243.ZERO;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_18276() {
        return false;
    }

    public boolean method_5767() {
        return false;
    }

    public boolean hurt(class_1657 attacker, float amount) {
        return false;
    }

    public void method_5773() {
    }
}

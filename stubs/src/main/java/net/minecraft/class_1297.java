// Stand-in for Minecraft's Entity (class_1297): position, rotation, name, distance, sounds.
package net.minecraft;

public class class_1297 {
    private final String name;
    private double x, y, z;
    private float yaw, pitch;

    public class_1297(String name) { this.name = name; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final double method_23317() { return x; }
    public final double method_23318() { return y; }
    public final double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public final class_243 method_33571() { return new class_243(x, y + 1.62, z); }

    public final class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_36454() { return yaw; }

    public float method_5739(class_1297 entity) {
        double dx = x - entity.x, dy = y - entity.y, dz = z - entity.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println("[sound] " + sound + " volume " + volume + " pitch " + pitch);
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}

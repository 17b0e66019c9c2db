// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): chat and commands printed as the server gets them.
package net.minecraft;

public class class_634 {
    public void method_45729(String content) { System.out.println("[chat sent] " + content); }
    public void method_45730(String command) { System.out.println("[command sent] /" + command); }
}

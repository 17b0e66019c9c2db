// Stand-in for Minecraft's CookieStorage (class_9112): only passed as null here.
package net.minecraft;

public class class_9112 {
}

// Stand-in for Minecraft's ConnectScreen (class_412): connecting joins the stand-in server at once.
package net.minecraft;

public class class_412 {
    public static void method_36877(class_437 screen, class_310 client, class_639 address, class_642 info, boolean quickPlay, class_9112 cookieStorage) {
        System.out.println("[connecting] " + address);
        client.join(info.field_3761);
    }
}

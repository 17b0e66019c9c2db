// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own player; chat is printed.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(String name) { super(name); }

    /**
     * The overlay flag is ignored; Minecraft shows overlay messages on the action bar, not in
     * chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }

    public void method_7346() {
        if (field_7512 != field_7498) System.out.println("[close container] " + field_7512.field_7763);
        field_7512 = field_7498;
        class_310.method_1551().method_1507(null);
    }
}

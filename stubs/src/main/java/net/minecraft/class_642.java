// Stand-in for Minecraft's ServerInfo (class_642) and ServerInfo.ServerType (class_8678).
package net.minecraft;

public class class_642 {
    public String field_3761;

    /**
     * The name and type are dropped; only the address is kept.
     */
    public class_642(String name, String address, class_8678 serverType) { this.field_3761 = address; }

    public enum class_8678 {
        field_45611 // OTHER
    }
}

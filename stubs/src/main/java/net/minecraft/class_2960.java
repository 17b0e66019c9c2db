// Stand-in for Minecraft's Identifier (class_2960): a namespace:path id.
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Parses "namespace:path"; no colon or a leading colon means minecraft. */
    public static class_2960 method_60654(String id) {
        // No character check here, unlike the game, which throws on an invalid id.
        int colon = id.indexOf(':');
        if (colon <= 0) return new class_2960("minecraft", id.substring(colon + 1));
        return new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}

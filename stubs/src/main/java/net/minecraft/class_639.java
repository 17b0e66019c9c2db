// Stand-in for Minecraft's ServerAddress (class_639): host and port.
package net.minecraft;

public class class_639 {
    private final String host;
    private final int port;

    private class_639(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** host[:port], port 25565 when none is given. */
    public static class_639 method_2950(String address) {
        int colon = address.lastIndexOf(':');
        if (colon < 0) return new class_639(address, 25565);
        // A bad port throws, where the game gives an invalid address.
        return new class_639(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    @Override public String toString() { return host + ":" + port; }
}

// Stand-in for Fabric Loader's FabricLoader: the config folder is run/config under the working folder.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() {
        return () -> {
            try {
                return Files.createDirectories(Path.of("run", "config"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}

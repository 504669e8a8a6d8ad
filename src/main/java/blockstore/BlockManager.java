/*
 * Stores each named block as a file in one folder, with the name resolved against that folder. I/O
 * errors surface as UncheckedIOException, and reading a block that was never written throws.
 */
package blockstore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Named blocks, one file each, in one folder.
 */
public class BlockManager {
    private final Path folder;

    public BlockManager(Path folder) {
        this.folder = folder;
    }

    /**
     * Creates the block empty, replacing any content it had.
     */
    public void create(String name) {
        write(name, new byte[0]);
    }

    public void delete(String name) {
        try {
            // Deleting a block that is not there does nothing.
            Files.deleteIfExists(folder.resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean exists(String name) {
        // A directory, or no file at all, with that name counts as absent.
        return Files.isRegularFile(folder.resolve(name));
    }

    public byte[] read(String name) {
        try {
            return Files.readAllBytes(folder.resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(String name, byte[] data) {
        try {
            // The folder is created on first write, so a new manager needs no set-up step.
            // Files.write replaces any existing content.
            Files.createDirectories(folder);
            Files.write(folder.resolve(name), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

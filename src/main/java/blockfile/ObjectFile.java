/*
 * Maps one value of type T to and from a block file as UTF-8 JSON. get reads the whole block and
 * decodes it to the given class. write encodes the value and replaces the block's bytes.
 */
package blockfile;

import com.zenvotro.util.json.Json;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * One object stored as JSON text in a block file. Content that does not parse throws
 * JsonException.
 */
public class ObjectFile<T> implements DataFile<T> {
    private final BlockFile file;
    private final Class<T> type;
    private final Json json = Json.create();

    public ObjectFile(BlockFile file, Class<T> type) {
        this.file = file;
        this.type = type;
    }

    @Override
    public T get() {
        try (InputStream in = file.read()) {
            // I/O errors are rethrown unchecked to fit DataFile's signature, and the stream is
            // closed either way.
            return json.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(T data) {
        file.write(json.encode(data).getBytes(StandardCharsets.UTF_8));
    }
}

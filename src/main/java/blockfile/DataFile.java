/*
 * Typed read and whole-value write of one stored value; ObjectFile implements it.
 */
package blockfile;

public interface DataFile<T> {
    T get();

    void write(T data);
}

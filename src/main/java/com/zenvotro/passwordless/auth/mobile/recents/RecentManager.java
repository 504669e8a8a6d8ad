/*
 * Keeps a most-recent-first list of email addresses saved to a block-stored file named "recents".
 * The constructor loads the list once, creating an empty file if none exists or it cannot be
 * parsed. After that, every change goes to the in-memory list first and then the whole list is
 * written out, so the file matches the list after each successful write.
 */
package com.zenvotro.passwordless.auth.mobile.recents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import blockstore.BlockManager;

import blockfile.ObjectFile;
import blockfile.StoragePath;

import com.zenvotro.util.json.jackson.JsonException;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class RecentManager {
    public final static String fileName = "recents";
    private final static Logger log = LoggerFactory.getLogger(RecentManager.class);
    private final BlockManager blockManager;
    private final List<String> recents;

    /**
     * Records one use of an email. An empty list simply gains it; otherwise getRecentOnTop moves
     * or inserts it at the front. Any exception, including a failed write, is logged and
     * swallowed, so callers never see it and the list may then differ from the file.
     */
    public void update(String email) {
        try {
            if (recents.isEmpty()) {
                recents.add(email);
                update();
            } else {
                getRecentOnTop(email);
            }
        } catch (Exception exception) {
            log.error("Failed to update recent emails", exception);
        }
    }

    /**
     * Rewrites the entire file from the current list.
     */
    private void update() {
        getFile().write(this.recents);
    }

    public RecentManager(Path appDataFolder) {
        this.blockManager = new BlockManager(appDataFolder);
        this.recents = getInternal();
    }

    private List<String> create() {
        blockManager.create(fileName);
        List<String> emptyRecent = new ArrayList<>();
        getFile().write(emptyRecent);
        return emptyRecent;
    }

    private ObjectFile<List> getFile() {
        StoragePath rotationCall= new StoragePath(fileName, blockManager);
        ObjectFile<List> objectFile = new ObjectFile<>(rotationCall, List.class);
        return objectFile;
    }

    /**
     * A JsonException while reading means the stored content is unusable, so the file is deleted
     * and replaced with an empty list instead of failing construction.
     */
    private List<String> getInternal() {
        if (blockManager.exists(fileName)) {
            try {
                List typeReference = getFile().get();
                return typeReference;
            } catch (JsonException e) {
                log.error("Malformed url data in file");
                blockManager.delete(fileName);
                return create();
            }
        }
        return create();
    }

    /**
     * Example: with [b, a], "a" gives [a, b] and one write; with [a, b], "a" changes nothing and
     * writes nothing; "c" gives [c, a, b].
     */
    private void getRecentOnTop(String email) {
        if (recents.contains(email)) {
            String topEmail = recents.get(0);
            if (!topEmail.equals(email)) {
                recents.remove(email);
                recents.add(0, email);
                update();
            }
        } else {
            recents.add(0, email);
            update();
        }
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it reach the file only
     * at the next write.
     */
    public List<String> get() {
        return this.recents;
    }

    /**
     * Writes only when the address was actually present.
     */
    public void remove(String email) {
        boolean removed = recents.remove(email);
        if (removed) {
            update();
        }
    }
}

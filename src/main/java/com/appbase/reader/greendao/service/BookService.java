/*
 * Keeps one process-wide, in-memory map of bookmarks keyed by id. The lazily created singleton and
 * its synchronized methods let any thread save or remove entries.
 */
package com.appbase.reader.greendao.service;

import com.appbase.reader.greendao.entuty.BookSign;

import java.util.LinkedHashMap;
import java.util.Map;

/** The local copy of the bookmarks, kept in memory by id. */
public class BookService {
    private static BookService instance;

    /**
     * Insertion order is kept. Saving an existing id replaces the bookmark but leaves it where it
     * was in the order.
     */
    private final Map<String, BookSign> bookSigns = new LinkedHashMap<>();

    private BookService() {
    }

    public static synchronized BookService getInstance() {
        if (instance == null) {
            instance = new BookService();
        }
        return instance;
    }

    public synchronized void saveBookSign(BookSign bookSign) {
        bookSigns.put(bookSign.getId(), bookSign);
    }

    public synchronized void deleteBookSignBookById(String id) {
        bookSigns.remove(id);
    }
}

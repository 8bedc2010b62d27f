package com.bs.doostino.app.model;

/**
 * A page of search results. The online search pages by cursor instead of by number: the cursor
 * of one page is sent back to get the next, and is null after the last.
 */
public class SearchResponse extends Users {
    private Cursor cursor;

    public SearchResponse() {
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Where the last page ended: the last seen time and id of its last user. The app only hands
     * it back.
     */
    public static class Cursor {
        private String lastSeen;
        private String lastId;
    }
}

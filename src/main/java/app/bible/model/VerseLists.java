/*
 * Bundles eight named lists of GameItem entries, each created empty along with the object. Getters
 * hand out the live list, so adding to a returned list changes this object. Setters store the
 * given list without copying, and a null passed in is later returned as null.
 */
package app.bible.model;

import app.games.model.GameItem;

import java.util.ArrayList;
import java.util.List;

public class VerseLists {
    /**
     * The lists are package-private and created at construction, so a fresh instance returns
     * non-null lists until a setter or same-package code replaces them.
     */
    List<GameItem> favorites = new ArrayList<GameItem>();
    List<GameItem> highlights = new ArrayList<GameItem>();
    List<GameItem> notes = new ArrayList<GameItem>();
    List<GameItem> history = new ArrayList<GameItem>();
    List<GameItem> reads = new ArrayList<GameItem>();
    List<GameItem> marked = new ArrayList<GameItem>();
    List<GameItem> pending = new ArrayList<GameItem>();
    List<GameItem> shared = new ArrayList<GameItem>();

    public List<GameItem> getPending() {
        return pending;
    }

    public List<GameItem> getFavorites() {
        return favorites;
    }

    public List<GameItem> getShared() {
        return shared;
    }

    public List<GameItem> getHighlights() {
        return highlights;
    }

    public List<GameItem> getNotes() {
        return notes;
    }

    public List<GameItem> getReads() {
        return reads;
    }

    public List<GameItem> getHistory() {
        return history;
    }

    public List<GameItem> getMarked() {
        return marked;
    }

    /**
     * Stores the caller's own list, so the caller's later changes show through getPending; each
     * setter below behaves the same way.
     */
    public void setPending(List<GameItem> pending) {
        this.pending = pending;
    }

    public void setFavorites(List<GameItem> favorites) {
        this.favorites = favorites;
    }

    public void setShared(List<GameItem> shared) {
        this.shared = shared;
    }

    public void setHighlights(List<GameItem> highlights) {
        this.highlights = highlights;
    }

    public void setNotes(List<GameItem> notes) {
        this.notes = notes;
    }

    public void setReads(List<GameItem> reads) {
        this.reads = reads;
    }

    public void setHistory(List<GameItem> history) {
        this.history = history;
    }

    public void setMarked(List<GameItem> marked) {
        this.marked = marked;
    }
}

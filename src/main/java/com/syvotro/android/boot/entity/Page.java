package com.syvotro.android.boot.entity;

/**
 * Paging state of a list request. Pages count from 1; a page shorter than itemPerPage marks the
 * last one, after which no further page is requested until reset.
 */
public class Page {
    private static final int FIRST_PAGE = 1;
    private static final int ITEM_PER_PAGE = 10;

    private int currentPage = FIRST_PAGE;
    private boolean lastPage = false;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getItemPerPage() {
        return ITEM_PER_PAGE;
    }

    public void incrementPage() {
        currentPage++;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void reachLastPage() {
        lastPage = true;
    }

    /**
     * Back to the first page, with more pages allowed again.
     */
    public void reset() {
        currentPage = FIRST_PAGE;
        lastPage = false;
    }
}

package sk.evlenex.sellevia.rest.model;

import java.io.Serializable;

/**
 * Which page of a list a request asks for, and how many items a page holds. Request data classes
 * extend it, so the two fields travel in their JSON under these names.
 */
public class PagerData implements Serializable {

    private int page;
    private int perPage;

    public PagerData() {
    }

    public PagerData(int page, int perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setPagerData(PagerData pagerData) {
        page = pagerData.page;
        perPage = pagerData.perPage;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PagerData)) {
            return false;
        }
        PagerData other = (PagerData) o;
        return page == other.page && perPage == other.perPage;
    }

    @Override
    public int hashCode() {
        return 31 * page + perPage;
    }
}

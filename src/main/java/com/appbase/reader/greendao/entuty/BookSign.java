package com.appbase.reader.greendao.entuty;

/** A bookmark: its page title, an excerpt of the page, the page number and when it was made. */
public class BookSign {
    private String id;
    private String pageTitle;
    private String pageContext;
    // The page number, as text.
    private String pagenum;
    // Epoch milliseconds, as text.
    private String time;

    public String getId() {
        return id;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageContext() {
        return pageContext;
    }

    public String getPagenum() {
        return pagenum;
    }

    public String getTime() {
        return time;
    }
}

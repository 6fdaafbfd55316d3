/*
 * Event carrying a ResSectionList, a title array and a two-dimensional content array. The fields
 * are public and the arrays are stored as given, so later changes to them by the sender are
 * visible to receivers. Nothing checks that Content has one row per Title entry.
 */
package com.pridevan.bean;

public class MessageEventSection {
    public ResSectionList rsl;

    public String[] Title;
    public String[][] Content;
    public MessageEventSection(ResSectionList rsl, String[] Title, String[][] Content) {
        this.Title = Title;
        this.Content = Content;
        this.rsl = rsl;
    }

    public ResSectionList getRsl() {
        return rsl;
    }

    public void setRsl(ResSectionList rsl) {
        this.rsl = rsl;
    }

    public String[] getTitle() {
        return Title;
    }

    public void setTitle(String[] title) {
        Title = title;
    }

    public String[][] getContent() {
        return Content;
    }

    public void setContent(String[][] content) {
        Content = content;
    }


}

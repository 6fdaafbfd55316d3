package com.pridevan.bean;

/**
 * Event posted after an e-book note is saved: the book, the note id and its text.
 */
public class EbookBJInfo {

    private int bookid;
    private int noteid;
    private String note;

    public EbookBJInfo(int bookid, int noteid, String note) {
        this.bookid = bookid;
        this.noteid = noteid;
        this.note = note;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public int getNoteid() {
        return noteid;
    }

    public void setNoteid(int noteid) {
        this.noteid = noteid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

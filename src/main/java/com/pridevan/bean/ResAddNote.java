/*
 * Maps a reply carrying result, message and an int id; the three fields are independent, with
 * plain getters and setters and no checks.
 */
package com.pridevan.bean;

/**
 * Reply of notes/addNotes; id is the new note's id.
 */
public class ResAddNote {

    private String message;
    private int result;
    private int id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * id is an int, so it stays 0 when the reply has no such key.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Event carrying one int action code, which reads 0 until setnAction is called.
 */
package com.pridevan.bean;

public class MessageEventAction {


    public int getnAction() {
        return nAction;
    }

    public void setnAction(int nAction) {
        this.nAction = nAction;
    }

    private int nAction;

}

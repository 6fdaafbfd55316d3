package com.pridevan.bean;

/**
 * Generic reply of notes/updateNotes, live/submitAnswer, live/liveSubscribeDo and
 * paper/setAnswer. Callers read only result and message.
 */
public class ResInfo extends BaseBean {
}

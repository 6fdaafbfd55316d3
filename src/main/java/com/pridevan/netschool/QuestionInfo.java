package com.pridevan.netschool;

/**
 * Entry type of QuestionDialog's question list; nothing reads a member of it.
 */
public class QuestionInfo {
}

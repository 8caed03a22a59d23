package com.book.chinaNuclearRead.bean;

/**
 * A question (issue/get).
 */
public class IssueBean {
}

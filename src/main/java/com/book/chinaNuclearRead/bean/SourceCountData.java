package com.book.chinaNuclearRead.bean;

/**
 * Resource counts (index/totalSourceCount).
 */
public class SourceCountData {
}

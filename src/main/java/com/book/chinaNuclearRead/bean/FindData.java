package com.book.chinaNuclearRead.bean;

/**
 * Aggregate result of index/allInOne.
 */
public class FindData {
}

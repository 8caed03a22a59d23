package com.book.chinaNuclearRead.bean;

/**
 * Expert detail (company/getExpert).
 */
public class ExpertData {
}

package com.book.chinaNuclearRead.bean;

/**
 * The user's points ledger (score/recored).
 */
public class IntegralData {
}

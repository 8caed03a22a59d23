/*
 * Callback contract that receives a chosen speed value as a float.
 */
package com.book.chinaNuclearRead.inter;

public interface SelectSpeed {
    void selectedSpeed(float speed);
}

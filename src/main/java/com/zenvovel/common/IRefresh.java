package com.zenvovel.common;

/**
 * A reader side panel that reloads its content.
 */
public interface IRefresh {
    void refresh();
}

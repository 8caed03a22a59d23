package com.book.chinaNuclearRead.bean;

/**
 * Video home sections (video/index).
 */
public class VideoIndexData {
}

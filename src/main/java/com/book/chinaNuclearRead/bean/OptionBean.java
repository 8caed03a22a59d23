package com.book.chinaNuclearRead.bean;

/**
 * A chosen survey option, sent in survey/commitSurvey.selectedList.
 */
public class OptionBean {
}

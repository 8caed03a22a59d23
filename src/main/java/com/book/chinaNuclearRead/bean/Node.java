package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A catalogue node, parsed from BookData.ebookCatalogue. The root holds the first level
 * in oneList; each entry holds its sub-entries in children.
 */
public class Node {
    private String name;
    private List<Node> oneList;
    private List<Node> children;

    public String getName() {
        return name;
    }

    public List<Node> getOneList() {
        return oneList;
    }

    public List<Node> getChildren() {
        return children;
    }
}

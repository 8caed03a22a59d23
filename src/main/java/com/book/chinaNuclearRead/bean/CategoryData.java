/*
 * A node of a category tree. children nests the same type, so the second level also holds
 * CategoryData, and the two-argument constructor builds a node locally with children left null.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * A category with its second-level children (may be null).
 */
public class CategoryData {
    private String id;
    private String name;
    private List<CategoryData> children;

    public CategoryData() {
    }

    public CategoryData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryData> getChildren() {
        return children;
    }
}

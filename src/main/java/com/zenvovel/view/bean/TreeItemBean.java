/*
 * Serializable value pairing a tree name with a position. Equality and hashing use only the name,
 * so two beans with the same name and different positions are equal and count as one key in
 * hash-based collections.
 */
package com.zenvovel.view.bean;

import java.io.Serializable;
import java.util.Objects;

public class TreeItemBean implements Serializable {
    private String treename;
    private int pos;

    public TreeItemBean(String treename) {
        this.treename = treename;
    }

    public TreeItemBean(String treename, int pos) {
        this.treename = treename;
        this.pos = pos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TreeItemBean bean = (TreeItemBean) o;
        // Calls equals on this bean's own name, so a null treename here throws
        // NullPointerException, while hashCode's Objects.hash accepts null.
        return treename.equals(bean.treename);
    }

    @Override
    public int hashCode() {
        return Objects.hash(treename);
    }

    public String getTreename() {
        return treename;
    }

    public void setTreename(String treename) {
        this.treename = treename;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}

package com.zalsator.pro.mbanking.Models;

/**
 * An id and the name shown for it; spinners show the name through toString.
 */
public class GeneralModel {
    private String id;
    private String name;

    public GeneralModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}

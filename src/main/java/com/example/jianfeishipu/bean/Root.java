/*
 * Top of a recipe response, the JSON object whose data field holds Data.
 */
package com.example.jianfeishipu.bean;

public class Root {
    private Data data;

    public Data getData() {
        return data;
    }
}

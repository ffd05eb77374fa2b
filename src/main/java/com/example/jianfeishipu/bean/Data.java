/*
 * The response's data: pages, the page count, and info, one page of recipes.
 */
package com.example.jianfeishipu.bean;

import java.util.List;

public class Data {
    private int pages;
    private List<Info> info;

    public int getPages() {
        return pages;
    }

    public List<Info> getInfo() {
        return info;
    }
}

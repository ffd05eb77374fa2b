/*
 * One recipe: title and classify fill a list row's two texts, pic its picture, and url the page
 * WedActivity loads.
 */
package com.example.jianfeishipu.bean;

public class Info {
    private String title;
    private String classify;
    private String pic;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getClassify() {
        return classify;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds one slide's data: a title, HTML content that is passed to the detail screen, and path, the
 * image URL that the slider loads and forwards to the detail fragment.
 */
package com.belnorex.apps.ahlquran.slider;

public class NewsItem {

    private String title ;
    private String content;
    private String path ;
    private int position ;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * A video's id, title and url. TubeAdapter shows the title and opens the url when the row is
 * tapped.
 */
package com.alberex.mlm.Responce;

public class YoutubeResponce {

    private String videoId;
    private String title;
    private String videoUrl;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}

package com.live.fifa.match;

/**
 * One entry of the "Live" database node. status decides what a tap opens; video is a YouTube
 * video id, or a URL when status is "web". equals and hashCode cover all four fields.
 */
public class Live {
    private String title;
    private String image;
    private String status;
    private String video;

    public Live() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Live note = (Live) o;

        return !(title != null ? !title.equals(note.title) : note.title != null)
                && !(image != null ? !image.equals(note.image) : note.image != null)
                && !(status != null ? !status.equals(note.status) : note.status != null)
                && !(video != null ? !video.equals(note.video) : note.video != null);
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (video != null ? video.hashCode() : 0);
        return result;
    }
}

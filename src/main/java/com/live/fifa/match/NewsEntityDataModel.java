package com.live.fifa.match;

/**
 * One video of the related-videos list. urlToimage holds the item's "id" object as JSON text, and
 * url the thumbnail's URL; the counts stay null when the item has no statistics.
 */
public class NewsEntityDataModel {
    String title;
    String urlToimage;
    String url;
    String CountViews;
    String Likes;
    String Unlikes;
    String Comments;
    String Heart;

    public void Settitle(String title) {
        this.title = title;
    }

    public void SeturlToimage(String urlToimage) {
        this.urlToimage = urlToimage;
    }

    public void Seturl(String url) {
        this.url = url;
    }

    public void SetCountViews(String countViews) {
        CountViews = countViews;
    }

    public void SetLikes(String likes) {
        Likes = likes;
    }

    public void SetUnlikes(String unlikes) {
        Unlikes = unlikes;
    }

    public void SetComments(String comments) {
        Comments = comments;
    }

    public void SetHeart(String heart) {
        Heart = heart;
    }
}

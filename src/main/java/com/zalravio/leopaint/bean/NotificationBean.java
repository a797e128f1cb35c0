package com.zalravio.leopaint.bean;

import java.util.List;

/**
 * Reply for the notifications call, a list of notifications in data.
 */
public class NotificationBean extends BaseResponse {

    public List<Notification> getData() {
        return data;
    }

    List<Notification> data;

    /**
     * One notification. Every field is a String, date_time and image included, so any date
     * formatting is the screen's job.
     */
    public class Notification {

        public String getTitle() {
            return title;
        }

        String title;

        public String getSub_title() {
            return sub_title;
        }

        String sub_title;

        public String getDate_time() {
            return date_time;
        }

        String date_time;

        public String getImage() {
            return image;
        }

        String image;
    }
}

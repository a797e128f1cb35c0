/*
 * Holds one page of the transactions reply as Gson reads it, with data being null if the reply has
 * none.
 */
package com.zalravio.leopaint.bean;

import java.util.List;

/**
 * Reply for the transactions call, one page of the user's transactions in data.
 */
public class RecentTransactionBean extends BaseResponse {

    public List<RecentTransaction> getData() {
        return data;
    }

    List<RecentTransaction> data;

    /**
     * Each field is kept as the String Gson reads from the key of the same name. That includes
     * points and date, so nothing is parsed into numbers or dates here.
     */
    public class RecentTransaction {

        public String getPoints() {
            return points;
        }

        String points;

        public String getType() {
            return type;
        }

        String type;

        public String getDate() {
            return date;
        }

        String date;

        public String getTitle() {
            return title;
        }

        String title;

        public String getDescription() {
            return description;
        }

        String description;

        public String getImage() {
            return image;
        }

        String image;
    }
}

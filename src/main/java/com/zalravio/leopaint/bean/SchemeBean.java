package com.zalravio.leopaint.bean;

import java.util.List;

/**
 * Reply for the rewards call, a list of rewards in data.
 */
public class SchemeBean extends BaseResponse {

    public List<Scheme> getData() {
        return data;
    }

    /**
     * Gson fills this by field name. In the test seed a row such as "Toolkit" shows its points as
     * "600".
     */
    List<Scheme> data;

    public class Scheme {

        public String getReward() {
            return reward;
        }

        String reward;

        public String getPoints() {
            return points;
        }

        /**
         * A String, so that setText shows it rather than reading it as a resource id.
         */
        String points;

        public String getReward_image() {
            return reward_image;
        }

        String reward_image;
    }
}

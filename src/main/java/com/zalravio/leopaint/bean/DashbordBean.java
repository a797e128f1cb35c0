/*
 * Response bean that adds a data payload to the status, error and message fields inherited from
 * BaseResponse; the payload is an inner TotalPoint holding total_points and rewardable, both kept
 * as strings.
 */
package com.zalravio.leopaint.bean;

public class DashbordBean extends BaseResponse {

    public TotalPoint getData() {
        return data;
    }

    public void setData(TotalPoint data) {
        this.data = data;
    }

    TotalPoint data;


    /**
     * Non-static inner class, so each TotalPoint instance belongs to an enclosing DashbordBean
     * instance.
     */
    public class TotalPoint{

        public String getTotal_points() {
            return total_points;
        }

        public void setTotal_points(String total_points) {
            this.total_points = total_points;
        }

        String total_points;

        public String getRewardable() {
            return rewardable;
        }

        public void setRewardable(String rewardable) {
            this.rewardable = rewardable;
        }

        String rewardable;
    }

}

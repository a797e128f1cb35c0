package com.zalravio.leopaint.bean;

import java.util.List;

/**
 * Reply for the districts call, the districts of one state in data.
 */
public class DistrictsBean extends BaseResponse {

    public List<Districts> getData() {
        return data;
    }

    List<Districts> data;

    /**
     * One district; id and district_name are both kept as strings.
     */
    public class Districts {

        public String getId() {
            return id;
        }

        String id;

        public String getDistrict_name() {
            return district_name;
        }

        String district_name;
    }
}

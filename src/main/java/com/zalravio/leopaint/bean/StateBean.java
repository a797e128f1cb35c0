package com.zalravio.leopaint.bean;

import java.util.List;

/**
 * Reply for the states call, a list of states in data.
 */
public class StateBean extends BaseResponse {

    public List<State> getData() {
        return data;
    }

    List<State> data;

    public class State {

        public String getId() {
            return id;
        }

        /**
         * The id posted back as the "state" field of registration, for example "1".
         */
        String id;

        public String getState_name() {
            return state_name;
        }

        String state_name;
    }
}

/*
 * Holds the reply of the profile call as Gson reads it through ApiClient's converter. Each User
 * field takes the JSON key of the same name, because Gson matches field names by default. The
 * getters only read the fields back, and there are no setters. data is null if the reply has no
 * data object.
 */
package com.zalravio.leopaint.bean;

/**
 * Reply for the profile call, the user's fields in data.
 */
public class ProfileBean extends BaseResponse {

    public User getData() {
        return data;
    }

    User data;

    public class User {

        public String getFull_name() {
            return full_name;
        }

        String full_name;

        public String getEmail() {
            return email;
        }

        String email;

        public String getPhone_number() {
            return phone_number;
        }

        String phone_number;

        public String getAddress() {
            return address;
        }

        String address;

        public String getState() {
            return state;
        }

        /**
         * state and district are keys separate from state_name and district_name.
         * TestSupport.register sends state "1" and district "101" in the same form fields.
         */
        String state;

        public String getState_name() {
            return state_name;
        }

        String state_name;

        public String getDistrict() {
            return district;
        }

        String district;

        public String getDistrict_name() {
            return district_name;
        }

        String district_name;

        public String getAadhar_number() {
            return aadhar_number;
        }

        String aadhar_number;

        public String getPancard_attachment() {
            return pancard_attachment;
        }

        String pancard_attachment;

        public String getAadhar_attachment() {
            return aadhar_attachment;
        }

        String aadhar_attachment;
    }
}

/*
 * Holds the reply of the OTP verification. TestSupport.logIn, like the OTP screen, passes id,
 * full_name, token and phone_number from data to SessionManager.createSession. ApiClient then
 * sends that token with each request.
 */
package com.zalravio.leopaint.bean;

/**
 * Reply for the OTP verification, the new session in data.
 */
public class UserBean extends BaseResponse {

    public User getData() {
        return data;
    }

    User data;

    public class User {

        public String getId() {
            return id;
        }

        String id;

        public String getFull_name() {
            return full_name;
        }

        String full_name;

        public String getToken() {
            return token;
        }

        String token;

        public String getPhone_number() {
            return phone_number;
        }

        String phone_number;
    }
}

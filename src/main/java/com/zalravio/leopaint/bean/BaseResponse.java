/*
 * Read-only error, message and status code fields that response beans such as DashbordBean
 * inherit.
 */
package com.zalravio.leopaint.bean;

public class BaseResponse {

    public String getError() {
        return error;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }


    String error,message;

    int statusCode;


}

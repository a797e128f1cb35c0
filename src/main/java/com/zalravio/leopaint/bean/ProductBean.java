package com.zalravio.leopaint.bean;

import java.util.List;

/**
 * Reply for the products call, one page of products in data.
 */
public class ProductBean extends BaseResponse {

    public List<Product> getData() {
        return data;
    }

    /**
     * Gson fills this by field name, so the name must match the JSON key; a missing key leaves it
     * null.
     */
    List<Product> data;

    public class Product {

        public String getProduct_name() {
            return product_name;
        }

        String product_name;

        public String getProduct_image() {
            return product_image;
        }

        String product_image;
    }
}

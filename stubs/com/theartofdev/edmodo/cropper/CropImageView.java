package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for Android Image Cropper's CropImageView, which no registry here serves: only the
 * guideline modes that the builder takes. There is no crop UI.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}

package com.DrameRo;

/**
 * Useful classes for resource IDs.
 */
public final class R {

    /** Hidden constructor. */
    private R() {}

    /**
     * The Class string.
     */
    public static final class string {

        /** The app name. */
        public static final int app_name = 0x7f0f0047;
    
        /** The hello world. */
        public static final int hello_world = 0x7f0f0073;
        
        /** The menu settings. */
        public static final int menu_settings = 0x7f0f0076;
        
        /** Hidden constructor. */
        private string() {}
        
    }
    
    /**
     * The Class style.
     */
    public static final class style {
        
        /** The app base theme. */
        public static final int AppBaseTheme = 0x7f100009;
    
        /** The app theme. */
        public static final int AppTheme = 0x7f10000a;
    
        /** Hidden constructor. */
        private style() {}
    }
}

// Stand-in for the theme store library, which no registry serves.
package com.welrovan.theme.store.x2;

public class ThemeItem {
    public String imageUrl;
    public String packageName;
}

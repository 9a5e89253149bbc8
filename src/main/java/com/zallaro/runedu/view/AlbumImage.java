/*
 * One grid entry: an image file path and whether it is selected, tied to its owning fragment.
 */
package com.zallaro.runedu.view;

class AlbumImage
{
    final ViewAlbumGridSelect fragment;
    public String path;
    public boolean selected;

    public AlbumImage(ViewAlbumGridSelect fragment, String path, boolean selected)
    {
        this.fragment = fragment;
        this.path = path;
        this.selected = selected;
    }
}

package com.zallaro.runedu.view;

class AlbumImage
{
    final ViewAlbumGridSelect fragment;
    public String path;
    public boolean selected;

    public AlbumImage(ViewAlbumGridSelect viewalbumgridselect, String path, boolean selected)
    {
        this.fragment = viewalbumgridselect;
        this.path = path;
        this.selected = selected;
    }
}

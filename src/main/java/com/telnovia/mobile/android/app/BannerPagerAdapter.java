package com.telnovia.mobile.android.app;

import android.support.v4.app.Fragment;

final class BannerPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Only one of imageIds and imageNames is set, by the constructor used; getItem and getCount
     * treat a null imageNames as meaning the id array is in use.
     */
    private int[] imageIds;

    private String[] imageNames;
    final HomePageActivity activity;

    public BannerPagerAdapter(HomePageActivity activity, android.support.v4.app.FragmentManager fm, int[] imageIds) {

        super(fm);
        this.activity = activity;
        this.imageIds = imageIds;
    }

    public BannerPagerAdapter(HomePageActivity activity, android.support.v4.app.FragmentManager fm, String[] imageNames) {
        super(fm);
        this.activity = activity;
        this.imageNames = imageNames;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below the count from getCount(); pages built from file names pass -1 as the
        // resource id.
        return imageNames == null ? BannerFragment.newInstance(null, imageIds[position])
                : BannerFragment.newInstance(imageNames[position], -1);
    }

    @Override
    public int getCount() {
        return imageNames == null ? imageIds.length : imageNames.length;
    }

}

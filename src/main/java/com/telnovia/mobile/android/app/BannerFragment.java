/*
 * Shows one banner image, taken either from a drawable resource or from a bitmap decoded from a
 * file under HomepageAdsService.homepageDirPath. newInstance packs the choice into the argument
 * bundle, onCreate copies it into the fields, and onCreateView reads those fields to pick the
 * source, so the fragment must be built through newInstance. onDestroy frees the decoded bitmap.
 */
package com.telnovia.mobile.android.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnovia.mobile.android.service.HomepageAdsService;

public final class BannerFragment extends Fragment {
    String imageName;
    int imageResId;
    Bitmap bitmap;

    public static BannerFragment newInstance(String imageName, int imageResId) {
        BannerFragment f = new BannerFragment();

        Bundle args = new Bundle();
        // A null name means imageResId is used. These keys must match the ones read back in onCreate.
        args.putString("imgName", imageName);
        args.putInt("imageId", imageResId);

        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.banner, container, false);

        final ImageView imageView = (ImageView) view.findViewById(R.id.bannerImage);

        if (imageName == null) {
            imageView.setImageResource(imageResId);
        } else {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // which leaves the ImageView empty and makes onDestroy skip the recycle.
            bitmap = BitmapFactory.decodeFile(HomepageAdsService.homepageDirPath + imageName);
            imageView.setImageBitmap(bitmap);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a bitmap decoded here is recycled; resource images never set this field.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageName = getArguments().getString("imgName");
        imageResId = getArguments().getInt("imageId");
    }

}

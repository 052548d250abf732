/*
 * Base builder for the favourites fragments; it returns FavouriteActivity.mContainerResID as the
 * container id, so every subclass targets that one container.
 */
package com.welbelia.cic_masterpiece.fun.favorite;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class FavoriteFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {



    @Override
    protected int getContainerResID() {
        return FavouriteActivity.mContainerResID;
    }


    public FavoriteFragmentBuilder(Context context) {
        super(context);
    }
}

/*
 * Empty ViewModel subclass that BannerFragment creates and binds to its layout.
 */
package com.alvivik.multiplayer.view.fragment.banner;

import com.alvivik.common.base.viewmodel.ViewModel;

public class BannerViewModel
        extends ViewModel
{
}

/*
 * Empty common parent for the app's fragments that inherits RoboGuice injection from RoboFragment.
 */
package com.zallaro.runedu.fragment;

import roboguice.fragment.RoboFragment;

public class BaseFragment extends RoboFragment {
}

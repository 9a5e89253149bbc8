// Placeholder while the real UserCenterFragment is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.fragment;

public class UserCenterFragment extends android.support.v4.app.Fragment {
}

// Placeholder while the real AboutFragment is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.fragment;

public class AboutFragment extends android.support.v4.app.Fragment {
}

// Placeholder while the real OrderFragment is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.fragment;

public class OrderFragment extends android.support.v4.app.Fragment {
}

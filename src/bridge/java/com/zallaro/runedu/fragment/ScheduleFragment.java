// Placeholder while the real ScheduleFragment is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.fragment;

public class ScheduleFragment extends android.support.v4.app.Fragment {
}

// Placeholder while the real ScheduleDetailsActivity is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.activity;

public class ScheduleDetailsActivity extends android.app.Activity {
}

// Placeholder while the real LoginNoteActivity is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.activity;

public class LoginNoteActivity extends android.app.Activity {
}

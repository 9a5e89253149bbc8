// Stand-in for the LeCloud player SDK's com.lecloud.common.cde.LeCloud (its streaming service is not started).
package com.lecloud.common.cde;

import android.content.Context;

public class LeCloud {

	public static void init(Context context) {
	}
}

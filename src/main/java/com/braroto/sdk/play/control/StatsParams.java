/*
 * Answers each call of the `h` interface by reading `PlayController` fields at that moment, with
 * nothing cached. When an input is unset the answer is null: `controller.c` or `controller.p` is
 * null, `z` or `G` is -1, or `k_2` is empty. `g()` and `h()` return fixed strings. `a(String)` and
 * `l()` share the "lc_key" entry in `controller.g`, so `l()` returns what `a(String)` last stored.
 */
package com.braroto.sdk.play.control;

import android.text.TextUtils;

import com.braroto.sdk.bi.h;

final class StatsParams implements h {
	final PlayController controller;

	StatsParams(PlayController controller) {
		this.controller = controller;
	}

	@Override
	public String b() {
		String result = null;

		if (controller.c != null) {
			Long previewMovieLength = controller.c.i();

			// values above 6000 are reported as 6000
			if (previewMovieLength > 6 * 1000) {
				// 6000 is built as 60 * 100, the same value as the 6 * 1000 limit tested above. So
				// 7500 becomes "6000", while 6000 itself is kept unchanged.
				result = Integer.valueOf(60 * 100).toString();
			} else {
				result = previewMovieLength.toString();
			}
		}

		return result;
	}

	@Override
	public String c() {
		return controller.m;
	}

	@Override
	public String d() {
		return null;
	}

	@Override
	public String e() {
		String result = null;

		if (controller.p != null) {
			result = controller.p.isAp() ? "1" : "0";
		}

		return result;
	}

	@Override
	public String f() {
		String result = null;

		// Only 0 and 1 map to "0" and "1". -1 and any other value give null.
		if (controller.z != -1) {
			if (controller.z == 0) {
				result = "0";
			} else if (controller.z == 1) {
				result = "1";
			}
		}

		return result;
	}

	@Override
	public String g() {
		return "0";
	}

	@Override
	public String h() {
		return "100";
	}

	@Override
	public String i() {
		String result = null;

		if (controller.G != -1) {
			result = String.valueOf(controller.G);
		}

		return result;
	}

	@Override
	public String j() {
		// If `controller.i` is empty or null, the id comes from `controller.p` (null when `p` is
		// null). Otherwise `controller.k_2` is returned as it is.
		boolean isLive = TextUtils.isEmpty(controller.i) ? false : true;
		String uuidStr = null;

		if (isLive == false) {
			if (controller.p != null) {
				uuidStr = controller.p.getUserUnique();
			}
		} else {
			uuidStr = controller.k_2;
		}

		return uuidStr;
	}

	@Override
	public long a() {
		long time = 0;

		if (controller.c != null) {
			boolean isLive = TextUtils.isEmpty(controller.i) ? false : true;

			if (isLive == false) {
				time = controller.c.h();
			} else {
				// With `controller.i` set, this is the current time in whole seconds (for example,
				// 1500 ms gives 1) instead of `c.h()`. A null `controller.c` gives 0 in either
				// branch.
				time = System.currentTimeMillis() / 1000;
			}
		}

		return time;
	}

	@Override
	public String k() {
		return null;
	}

	@Override
	public void a(String lc_key) {
		controller.g.putString("lc_key", lc_key);
	}

	@Override
	public String l() {
		return controller.g.getString("lc_key");
	}

	@Override
	public String m() {
		return String.valueOf(controller.H);
	}

	@Override
	public String n() {
		return String.valueOf(controller.I);
	}

	@Override
	public String o() {
		return controller.o;
	}

	@Override
	public String p() {
		return controller.getCurrentStreamId();
	}

	@Override
	public String q() {
		return controller.mAcitvityId;
	}

	@Override
	public String r() {
		// Unlike `j()`, this turns an empty `k_2` into null.
		return !TextUtils.isEmpty(controller.k_2) ? controller.k_2 : null;
	}
}

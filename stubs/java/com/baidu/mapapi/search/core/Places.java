// Stand-in helper for the Baidu search and location stand-ins: the place list they answer from (stubs/data/places.tsv, or -Dstubs.places=FILE).
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

	public static final class Place {
		public String uid, name, address, city, district, street;
		public double lat, lng;
		public boolean cater;
	}

	private static List<Place> places;

	private Places() {
	}

	public static synchronized List<Place> all() {
		if (places == null) {
			places = load(new File(System.getProperty("stubs.places", "stubs/data/places.tsv")));
		}
		return places;
	}

	private static List<Place> load(File file) {
		if (!file.isAbsolute() && !file.exists()) {
			file = new File(System.getProperty("user.dir"), file.getPath());
		}
		List<Place> list = new ArrayList<Place>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.split("\t");
				if (line.startsWith("#") || f.length < 8) {
					continue;
				}
				Place p = new Place();
				p.uid = f[0];
				p.name = f[1];
				p.address = f[2];
				p.city = f[3];
				p.district = f[4];
				p.street = f[5];
				p.lat = Double.parseDouble(f[6]);
				p.lng = Double.parseDouble(f[7]);
				p.cater = f.length > 8 && "1".equals(f[8].trim());
				list.add(p);
			}
		} catch (IOException e) {
			throw new IllegalStateException("places file " + file + ": " + e, e);
		}
		return list;
	}

	public static boolean inCity(Place p, String city) {
		return city == null || city.isEmpty() || p.city.contains(city) || city.contains(p.city);
	}

	public static boolean matches(Place p, String keyword) {
		if (keyword == null || keyword.trim().isEmpty()) {
			return false;
		}
		String all = p.city + p.district + p.street + p.name + p.address;
		for (String k : keyword.trim().split("\\s+")) {
			if (!all.contains(k) && !(p.city + p.district + p.address).contains(k)) {
				return false;
			}
		}
		return true;
	}

	public static Place byUid(String uid) {
		for (Place p : all()) {
			if (p.uid.equals(uid)) {
				return p;
			}
		}
		return null;
	}

	/** Metres between a place and a point (haversine). */
	public static double distance(Place p, double lat, double lng) {
		double dLat = Math.toRadians(p.lat - lat), dLng = Math.toRadians(p.lng - lng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public static List<Place> byDistance(final double lat, final double lng) {
		List<Place> list = new ArrayList<Place>(all());
		Collections.sort(list, new Comparator<Place>() {
			@Override
			public int compare(Place a, Place b) {
				return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
			}
		});
		return list;
	}

	public static PoiInfo toPoiInfo(Place p) {
		PoiInfo info = new PoiInfo();
		info.uid = p.uid;
		info.name = p.name;
		info.address = p.address;
		info.city = p.city;
		info.location = new LatLng(p.lat, p.lng);
		info.hasCaterDetails = p.cater;
		return info;
	}

	/** Results reach their listeners later, on the main looper, as from a network answer. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}

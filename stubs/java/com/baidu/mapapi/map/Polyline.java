// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Polyline.
package com.baidu.mapapi.map;

public final class Polyline {
}

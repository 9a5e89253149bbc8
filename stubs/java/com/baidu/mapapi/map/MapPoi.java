// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi (a labelled point on the base map; the stand-in map has none).
package com.baidu.mapapi.map;

/**
 * Has no name, position or uid, unlike the SDK's MapPoi.
 */
public final class MapPoi {
}

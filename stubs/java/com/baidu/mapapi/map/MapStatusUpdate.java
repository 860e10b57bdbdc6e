// Stand-in for the Baidu map SDK (a map renderer): a change of zoom or centre, which no drawn map
// needs here.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}

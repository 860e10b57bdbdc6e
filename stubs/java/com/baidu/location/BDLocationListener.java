// Stand-in for the Baidu location SDK (a device's location service): receives each fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

// Stand-in for the trinea list widgets (no registry serves them): asked for a pull-down refresh.
package cn.trinea.android.common.view;

public interface c {
    /** the list was pulled down at its top: reload it */
    void a();
}

// Stand-in for the trinea list widgets (no registry serves them): a scroll view reached a border.
package cn.trinea.android.common.view;

public interface a_2 {
    /** the bottom border was reached */
    void a();

    /** the top border was reached */
    void b();
}

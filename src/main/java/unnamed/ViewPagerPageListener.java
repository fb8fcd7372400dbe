/*
 * Callbacks for a pager page: appearing and hiding, selection by index, scroll progress and state,
 * and a reset.
 */
package unnamed;

public interface ViewPagerPageListener {

    void onPageAppeared();
    void onPageHidden();
    void onPageSelected(int position);
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageScrollStateChanged(int state);
    void onPageReset();

}

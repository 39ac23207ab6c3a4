/*
 * Pages through a fixed list of pre-built views. instantiateItem adds the view for a position to
 * the container and returns that view as the page key. isViewFromObject matches views by identity,
 * and destroyItem removes the view again.
 */
package cn.belviro.ttcx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter{
	private List<View> views;
	public HomeViewPagerAdapter(List<View> views){
		this.views = views;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		// Removal is skipped for a position past the end of the list, such as after the list has
		// shrunk.
		if (position < views.size()) {
			container.removeView(views.get(position));
		}
	}
 
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position),0);
		return views.get(position);
	}
 
	@Override
	public int getCount() {
		return views.size();
	}
 
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}

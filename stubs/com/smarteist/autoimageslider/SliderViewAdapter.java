// Stand-in for autoimageslider (not served by any registry): an adapter that makes and binds the
// slider's page views, and tells its slider when the data changes.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private SliderView slider;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    public final void notifyDataSetChanged() {
        if (slider != null) {
            slider.showPage();
        }
    }

    final void attach(SliderView slider) {
        this.slider = slider;
    }

    final View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

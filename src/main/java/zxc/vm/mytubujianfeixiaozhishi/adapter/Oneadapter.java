/*
 * Binds a list of HomeBean rows to a ListView. Each row inflates item_home only when no recycled
 * view is given, then fills its three TextViews with the bean's name, time and dec. The adapter
 * keeps the caller's list reference, so count and rows follow whatever that list holds whenever
 * the ListView asks.
 */
package zxc.vm.mytubujianfeixiaozhishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zxc.vm.mytubujianfeixiaozhishi.R;
import zxc.vm.mytubujianfeixiaozhishi.model.HomeBean;

public class Oneadapter extends BaseAdapter {

    private Context context;
    private List<HomeBean> homeBeanList;

    public Oneadapter(Context context, List<HomeBean> homeBeanList) {
        this.context = context;
        this.homeBeanList = homeBeanList;
    }

    @Override
    public int getCount() {
        return homeBeanList.size();
    }

    @Override
    public HomeBean getItem(int position) {
        return homeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id stays tied to a bean only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        }
        HomeBean homeBean = homeBeanList.get(position);
        ((TextView) convertView.findViewById(R.id.item_txt_name)).setText(homeBean.getName());
        ((TextView) convertView.findViewById(R.id.item_txt_time)).setText(homeBean.getTime());
        ((TextView) convertView.findViewById(R.id.item_txt_dec)).setText(homeBean.getDec());
        return convertView;
    }
}

/*
 * Lists the database entries whose type is 10. The rows are loaded on a worker thread and passed
 * to a main-thread handler that binds them to three_list using Oneadapter. A tap opens
 * DetailsActivity with the tapped entry and the id 3, which chooses the header there. The title
 * bar text is the "title" extra received from MainActivity.
 */
package zxc.vm.mytubujianfeixiaozhishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zxc.vm.mytubujianfeixiaozhishi.DetailsActivity;
import zxc.vm.mytubujianfeixiaozhishi.R;
import zxc.vm.mytubujianfeixiaozhishi.adapter.Oneadapter;
import zxc.vm.mytubujianfeixiaozhishi.model.HomeBean;
import zxc.vm.mytubujianfeixiaozhishi.utils.DBManager;

public class ThreeActivity extends AppCompatActivity {

    private ListView three_list;
    private Oneadapter oneadapter;
    /**
     * The handler replaces this initially empty list with the query result. Item clicks index into
     * it, so it must be the same list the adapter shows.
     */
    private List<HomeBean> homeBeanList = new ArrayList<>();
    private ImageView title_img_back;
    private TextView title_txt_title;
    private String title;
    /**
     * The handler is created on the main thread as part of the activity, so its message handling
     * may safely update the views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    homeBeanList = (List<HomeBean>) bundle.getSerializable("dd");
                    oneadapter = new Oneadapter(ThreeActivity.this, homeBeanList);
                    three_list.setAdapter(oneadapter);
                    // The listener is set together with the adapter, so positions refer to
                    // homeBeanList as it was loaded.
                    three_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(ThreeActivity.this, DetailsActivity.class);
                            intent.putExtra("data", homeBeanList.get(position));
                            // The value 3 makes DetailsActivity show "减肥方法" as its header.
                            intent.putExtra("id", 3);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);
        three_list = findViewById(R.id.three_list);
        title_img_back = findViewById(R.id.title_img_back);
        title_txt_title = findViewById(R.id.title_txt_title);
        title_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeBeanList.clear();
        title = getIntent().getStringExtra("title");
        title_txt_title.setText(title);
        // The query is kept off the main thread, and the database is closed before the result is
        // posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBManager dbManager = new DBManager(ThreeActivity.this);
                dbManager.openDatabase();
                String strColumn[] = new String[]{"id", "name", "img", "time", "href", "dec", "type"};
                String strWhere = " type = 10 ";
                List<HomeBean> homeBeans = dbManager.query(strColumn, strWhere, null);
                dbManager.closeDatabase();
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                // The cast works only when the returned list is Serializable. The handler
                // retrieves it under the key "dd".
                bundle.putSerializable("dd", (Serializable) homeBeans);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }
}

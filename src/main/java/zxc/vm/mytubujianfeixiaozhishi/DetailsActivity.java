/*
 * Shows one article. It reads the list item passed in the launching intent, then loads the
 * database rows whose fid matches that item's id on a background thread. A handler on the main
 * thread strips parts of the stored HTML and renders what is left. The header text is chosen from
 * the integer "id" extra sent by the list screens, while the article title and body come only from
 * the first returned row.
 */
package zxc.vm.mytubujianfeixiaozhishi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import zxc.vm.mytubujianfeixiaozhishi.model.HomeBean;
import zxc.vm.mytubujianfeixiaozhishi.model.HoneContextBean;
import zxc.vm.mytubujianfeixiaozhishi.utils.DBManager;

public class DetailsActivity extends AppCompatActivity {

    private ImageView details_img_back;
    private TextView deta_txt_title;
    private TextView detail_txt_title;
    private HomeBean homeBean;
    String context;
    private List<HoneContextBean> honeContextBeanList = new ArrayList<>();
    /**
     * This handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there, and that is what allows the view updates below. A message with
     * what 1 carries the query result list in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    honeContextBeanList = (List<HoneContextBean>) msg.obj;
                    deta_txt_title.setText(honeContextBeanList.get(0).getName());
                    // The script span runs from the first opening script tag up to where the last
                    // closing tag begins, and replace then cuts that span from the text.
                    int scriptStart = honeContextBeanList.get(0).getContext().indexOf("<script type=\"text/javascript\">");
                    int scriptEnd = honeContextBeanList.get(0).getContext().lastIndexOf("</script>");
                    String script = honeContextBeanList.get(0).getContext().substring(scriptStart,scriptEnd);
                    context = honeContextBeanList.get(0).getContext().replace(script,"");
                    // The info block is searched for in the unchanged content. When it is absent,
                    // infoStart is -1 and info becomes empty, so the replace below leaves the text
                    // as it is.
                    int infoStart = honeContextBeanList.get(0).getContext().indexOf("<div class=\"xinxi\">");
                    int infoEnd = honeContextBeanList.get(0).getContext().indexOf("</div>", infoStart);
                    String info = infoStart < 0 ? "" : honeContextBeanList.get(0).getContext().substring(infoStart, infoEnd);
                    context = context.replace(info,"");
                    // Cuts from the first strong tag up to the start of its closing tag.
                    String strong = context.substring(context.indexOf("<strong>"), context.indexOf("</strong>",context.indexOf("<strong>")));
                    context = context.replace(strong,"");
                    details_txt_context.setEnabled(false);
                    // HtmlHttpImageGetter fetches the images named in the HTML over HTTP and draws
                    // them into this same view.
                    details_txt_context.setHtml(context,
                            new HtmlHttpImageGetter(details_txt_context));
                    details_txt_context.invalidate();
                    break;
            }
        }
    };
    private HtmlTextView details_txt_context;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        detail_txt_title = findViewById(R.id.detail_txt_title);
        details_img_back = findViewById(R.id.details_img_back);
        deta_txt_title = findViewById(R.id.deta_txt_title);
        details_txt_context = findViewById(R.id.details_txt_context);
        details_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. A value of 0, or any value outside 1 to 5,
        // leaves the header text as the layout set it. For example, FourActivity sends 4, which
        // gives "中医减肥".
        int id = intent.getIntExtra("id", 0);
        switch (id) {
            case 1:
                detail_txt_title.setText("饮食减肥");
                break;
            case 2:
                detail_txt_title.setText("运动减肥");
                break;
            case 3:
                detail_txt_title.setText("减肥方法");
                break;
            case 4:
                detail_txt_title.setText("中医减肥");
                break;
            case 5:
                detail_txt_title.setText("手术减肥");
                break;
        }
        // This must be set before the thread starts, because the query condition below is built
        // from its id.
        homeBean = (HomeBean) intent.getSerializableExtra("data");
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBManager dbManager = new DBManager(DetailsActivity.this);
                dbManager.openDatabase();
                String strColumn[] = new String[]{"id","name","contert","fid"};
                // For an item whose id is 7, the condition becomes " fid = 7".
                String strWhere = " fid = " + homeBean.getId();
                List<HoneContextBean> honeContextBeans = dbManager.queryBycontext(strColumn, strWhere,null);
                // The database is closed before posting, so the handler receives only the list
                // that was already loaded.
                dbManager.closeDatabase();
                Message message = new Message();
                message.what = 1;
                message.obj = honeContextBeans;
                handler.sendMessage(message);
            }
        }).start();
    }
}

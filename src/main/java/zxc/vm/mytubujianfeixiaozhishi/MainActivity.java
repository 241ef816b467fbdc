/*
 * Home menu with five tappable rows, each opening a category list screen. Each row passes the
 * header text that screen should show as the "title" extra. The activity is the single click
 * listener for all rows, and onClick tells them apart by view id.
 */
package zxc.vm.mytubujianfeixiaozhishi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import zxc.vm.mytubujianfeixiaozhishi.ui.FiveActivity;
import zxc.vm.mytubujianfeixiaozhishi.ui.FourActivity;
import zxc.vm.mytubujianfeixiaozhishi.ui.OneActivity;
import zxc.vm.mytubujianfeixiaozhishi.ui.ThreeActivity;
import zxc.vm.mytubujianfeixiaozhishi.ui.TwoActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout main_layout_line1;
    private LinearLayout main_layout_line2;
    private LinearLayout main_layout_line3;
    private LinearLayout main_layout_line4;
    private LinearLayout main_layout_line5;
    private LinearLayout main_layout_bg;
    /**
     * This field is reused for every click and only holds the most recent launch.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main_layout_line1 = findViewById(R.id.main_layout_line1);
        main_layout_line2 = findViewById(R.id.main_layout_line2);
        main_layout_line3 = findViewById(R.id.main_layout_line3);
        main_layout_line4 = findViewById(R.id.main_layout_line4);
        main_layout_line5 = findViewById(R.id.main_layout_line5);
        main_layout_bg = findViewById(R.id.main_layout_bg);
        // Alpha uses the 0 to 255 scale, so 100 leaves the background drawable partly see-through.
        main_layout_bg.getBackground().setAlpha(100);
        // All five rows route to onClick below. A row that gets no listener here does nothing when
        // tapped.
        main_layout_line1.setOnClickListener(this);
        main_layout_line2.setOnClickListener(this);
        main_layout_line3.setOnClickListener(this);
        main_layout_line4.setOnClickListener(this);
        main_layout_line5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case pairs a row with its list activity and the header text that activity puts in
        // its title bar. DetailsActivity uses the same strings for ids 1 to 5, so renaming a label
        // means changing it in both places to keep the headers consistent.
        switch (v.getId()) {
            case R.id.main_layout_line1:
                intent = new Intent(this, OneActivity.class);
                intent.putExtra("title","饮食减肥");
                startActivity(intent);
                break;
            case R.id.main_layout_line2:
                intent = new Intent(this, TwoActivity.class);
                intent.putExtra("title","运动减肥");
                startActivity(intent);
                break;
            case R.id.main_layout_line3:
                intent = new Intent(this, ThreeActivity.class);
                intent.putExtra("title","减肥方法");
                startActivity(intent);
                break;
            case R.id.main_layout_line4:
                intent = new Intent(this, FourActivity.class);
                intent.putExtra("title","中医减肥");
                startActivity(intent);
                break;
            case R.id.main_layout_line5:
                intent = new Intent(this, FiveActivity.class);
                intent.putExtra("title","手术减肥");
                startActivity(intent);
                break;

        }
    }
}

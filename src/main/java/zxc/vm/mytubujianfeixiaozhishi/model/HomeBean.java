/*
 * Holds one row of the home table as built by DBManager.query. It is Serializable so the list
 * screens can put it whole into a Bundle and an Intent extra.
 */
package zxc.vm.mytubujianfeixiaozhishi.model;

import java.io.Serializable;

public class HomeBean implements Serializable {

    private int id;
    private String name;
    private String img;
    private String time;
    private String href;
    private String dec;
    private int type;

    public HomeBean(int id, String name, String img, String time, String href, String dec, int type) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.time = time;
        this.href = href;
        this.dec = dec;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDec() {
        return dec;
    }
}

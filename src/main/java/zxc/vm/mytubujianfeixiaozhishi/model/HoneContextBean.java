/*
 * Holds one row of the home_context table as built by DBManager.queryBycontext; getContext returns
 * the contert column.
 */
package zxc.vm.mytubujianfeixiaozhishi.model;

public class HoneContextBean {

    private int id;
    private String name;
    private String contert;
    private int fid;

    public HoneContextBean(int id, String name, String contert, int fid) {
        this.id = id;
        this.name = name;
        this.contert = contert;
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return contert;
    }
}

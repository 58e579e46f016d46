// Stand-in for UpdateAppUtils 2.x (packages update and model), written for this app; not the library's code. It downloads nothing: update() shows the offer in UpdateAppActivity.
package model;

public class UpdateConfig {
    private boolean force;
    private boolean alwaysShowDownLoadDialog;
    private int notifyImgRes;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}

/*
 * Holds the text describing a new version and the location of its install package, both as
 * settable Strings.
 */
package com.sysato.energycc.entity;

/**
 * 新版本信息：更新说明与安装包地址。
 */
public class UpdateVO extends BaseVO {

    private String changelog;
    /**
     * Kept as text; nothing here checks its form.
     */
    private String installUrl;

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }
}

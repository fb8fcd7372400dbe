/*
 * Seven package-private String fields, each with a setter and no getter, so readers in the package
 * access the fields directly. Each field is null until it is set.
 */
package unnamed;

/**
 * 远程广告配置的一项
 */
class AdConfigItem {
    String id;
    String name;
    String type;
    String url;
    String title;
    String subtitle;
    String icon;

    void setId(String id) {
        this.id = id;
    }

    void setName(String name) {
        this.name = name;
    }

    void setType(String type) {
        this.type = type;
    }

    void setUrl(String url) {
        this.url = url;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    void setIcon(String icon) {
        this.icon = icon;
    }
}

package app.share.content;

import java.io.Serializable;

/**
 * What a share says about the app: its name and package, a description, the publisher and the
 * store links. The screens fill it with the setters; the share helpers read the same fields under
 * the names of what they write: name and share text are the app name, text the package (made into
 * a store link), title and body the description, author the "by" label, source the publisher,
 * url and website the publisher's store page, download url the app's own store page. Serializable,
 * so it can travel in an Intent.
 */
public class ShareContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String packageName;
    private String appName;
    private String platformDescription;
    private String byLabel;
    private String publisherName;
    private String publisherStoreUrl;
    private String rateAppUrl;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPlatformDescription(String platformDescription) {
        this.platformDescription = platformDescription;
    }

    public void setByLabel(String byLabel) {
        this.byLabel = byLabel;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setPublisherStoreUrl(String publisherStoreUrl) {
        this.publisherStoreUrl = publisherStoreUrl;
    }

    public void setRateAppUrl(String rateAppUrl) {
        this.rateAppUrl = rateAppUrl;
    }

    public void setRateUrl(String rateUrl) {
        setRateAppUrl(rateUrl);
    }

    public String getName() {
        return appName;
    }

    public String getShareText() {
        return appName;
    }

    public String getText() {
        return packageName;
    }

    public String getTitle() {
        return platformDescription;
    }

    public String getBody() {
        return platformDescription;
    }

    public String getAuthor() {
        return byLabel;
    }

    public String getSource() {
        return publisherName;
    }

    public String getUrl() {
        return publisherStoreUrl;
    }

    public String getWebsiteUrl() {
        return publisherStoreUrl;
    }

    public String getDownloadUrl() {
        return rateAppUrl;
    }
}

// Stand-in for the maker's Module library (views): opening a web page or an HTML text in a page.
package com.welbelia.Module.moduleImpl.view.inter;

public interface WebOpenView {
    void openWeb(String url);

    void openHtmlContent(String html, String title);
}

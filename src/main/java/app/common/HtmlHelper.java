/*
 * Rewraps HTML fragments as full pages for display. wrapHtml adds a fixed paragraph style,
 * applyTableFontSize sets every table cell's font size from the first cell, and scaleImagesToWidth
 * makes every img span the full width; the three share no state.
 */
package app.common;

import android.text.TextUtils;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class HtmlHelper {

    /**
     * Plain string concatenation with no parsing, so str is inserted as is.
     */
    public static String wrapHtml(String str) {

        String preCss = "<html><head><style> p{padding:10px;margin:10px;font-size:28px;color:#222222;line-height:1.4;} </style></head><body>";
        String lastCss = "</body></html>";
        return preCss + str + lastCss;
    }

    /**
     * 长列表更新字体大小，以第一个th或td的字体大小为标准大小；没有font-size的时候为18px。
     */
    public static String applyTableFontSize(String htmlString) {
        String preCss = "<html><html><head><meta charset=\"utf-8\" name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no,viewport-fit=cover\"/></head><body>";
        String lastCss = "</body></html>";
        Document doc = Jsoup.parse(preCss + htmlString + lastCss);
        // 获取所有表格单元格元素
        Elements elementsTH = doc.select("th");
        Elements elementsTD = doc.select("td");
        elementsTH.addAll(elementsTD);
        // Stays empty unless the first cell has a px font-size; since td cells are appended after
        // every th, the first th is used whenever one exists.
        String fontSizeStr = "";
        // 获取第一个单元格元素的字体大小
        if (elementsTH.size() > 0) {
            String fontStyle = elementsTH.get(0).attr("style");
            if (fontStyle.contains("font-size:")) {
                String[] strs = fontStyle.split("font-size:");

                if (strs[1].contains("px")) {
                    // For the style color:red;font-size: 24px the text after font-size: is "
                    // 24px", and cutting at px and trimming leaves 24.
                    fontSizeStr = strs[1].split("px")[0].trim();

                }
            }
        }
        int size;
        if (CommonUtils.isPositiveNumber(fontSizeStr)) {
            if (TextUtils.isEmpty(fontSizeStr)) {
                size = 0;
            } else {
                // Takes three quarters of the pixel value with integer division, so 24 gives 18
                // and 30 gives 22.
                size = Integer.parseInt(fontSizeStr) * 3 / 4;
            }
        } else {
            // Used when CommonUtils.isPositiveNumber rejects the extracted text.
            size = 18;
        }

        // Appended after any existing style, so the new font-size follows the old one in every th
        // and td; a last declaration without its semicolon gets one first.
        for (Element row : elementsTH)
            row.attr("style", row.attr("style").replaceFirst("([^;\\s])\\s*$", "$1;") + "font-size:" + size + "px;");
        return doc.toString();
    }

    public static String scaleImagesToWidth(String sHtml) {
        String lastHtml = sHtml;
        try {
            // Any parse failure returns the input unchanged; Jsoup.parse wraps a fragment in html,
            // head and body, so the output is a full document.
            Document doc = Jsoup.parse(sHtml);
            Elements elements = doc.select("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            lastHtml = doc.toString();

        } catch (Exception e) {

        }

        return lastHtml;
    }
}

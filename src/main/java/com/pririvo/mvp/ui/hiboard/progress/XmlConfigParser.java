/*
 * Walks the boost config XML resource event by event and builds a list in document order, one item
 * per app start tag at any depth. The parser is closed in finally even when parsing throws, and
 * parse errors reach the caller.
 */
package com.pririvo.mvp.ui.hiboard.progress;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.pririvo.R;
import com.pririvo.mvp.model.scan.ListCard;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads res/xml/boost_config.xml: each {@code <app name=".." package=".."/>} becomes a ListCard
 * whose description is the package name, as the boost scan's cards hold it.
 */
public class XmlConfigParser {

    public static List<ListCard> loadConfigItems(Context context) throws IOException, XmlPullParserException {
        List<ListCard> items = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(R.xml.boost_config);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Other tags are skipped. A missing name or package attribute gives null for that
                // field.
                if (event == XmlPullParser.START_TAG && "app".equals(parser.getName())) {
                    items.add(new ListCard(null, parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "package")));
                }
            }
        } finally {
            parser.close();
        }
        return items;
    }
}

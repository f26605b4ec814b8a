/*
 * Builds the level and group lists from SAX events of a level XML file. Each start tag clears the
 * text buffer, characters fills it, and each end tag reads it trimmed into the level opened by the
 * last level tag; the level's own end tag then appends that level to one flat list. A group tag
 * only adds an empty LevelGroup, so groups are counted but no level is tied to one.
 */
package com.tortafen.wasla.tools;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Reads assets/LevelData.xml: groups of levels, each level with its answer, text (the riddle),
 * ribbon and an optional image.
 */
public class LevelSAXParserHandler extends DefaultHandler {

    private ArrayList<Level> levelList = new ArrayList<Level>();
    private ArrayList<LevelGroup> groupList = new ArrayList<LevelGroup>();
    private StringBuilder elementText = new StringBuilder();
    private Level level;

    // The levels of every group, in file order.
    public ArrayList<Level> getLevelList() {
        return levelList;
    }

    public ArrayList<LevelGroup> getGroupList() {
        return groupList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        elementText.setLength(0);
        if (qName.equals("group")) {
            groupList.add(new LevelGroup());
        } else if (qName.equals("level")) {
            level = new Level();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may hand one element's text over several calls, so the chunks are joined here and
        // read only at the end tag.
        elementText.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = elementText.toString().trim();
        if (qName.equals("answer")) {
            level.answer = value;
        } else if (qName.equals("text")) {
            level.text = value;
        } else if (qName.equals("ribbon")) {
            level.ribbon = value;
        } else if (qName.equals("image")) {
            // A level with no image tag keeps image null, while an empty image tag gives an empty
            // string.
            level.image = value;
        } else if (qName.equals("level")) {
            levelList.add(level);
        }
    }
}

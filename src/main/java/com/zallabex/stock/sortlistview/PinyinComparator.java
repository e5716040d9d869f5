package com.zallabex.stock.sortlistview;

import com.zallabex.stock.domain.SortModel;

import java.util.Comparator;

/**
 * 根据拼音来排列ListView里面的数据类: orders by sort letter, "A" to "Z" with "#" (names that do not
 * start with a letter) last, as SideBar shows them; within one letter by the names' pinyin.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = o1.getSortLetters().equals("#");
        boolean other2 = o2.getSortLetters().equals("#");
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getName()).compareToIgnoreCase(parser.getSelling(o2.getName()));
    }
}

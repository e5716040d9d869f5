/*
 * Watches an EditText and turns inserted text that begins with "@" or "$", or a bracketed emoticon
 * name the image loader can resolve, into a clickable span or an image span. It also keeps a list
 * of where those marks sit, so that any edit touching a mark removes the whole mark. onTextChanged
 * sends each change to processInsertText or processDeleteText. Both rewrite the editable while
 * ignoreChanges is set, so their own edits are not routed again, and then update markRanges to
 * match the text. A lone typed "@" or "$" is not marked; it is passed to the listener's
 * startPickerActivity instead.
 */
package com.zallabex.stock.widget.text;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Pair;
import android.widget.EditText;

import com.zallabex.stock.utils.ImageCacheLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MarkReplaceTextWatcher implements TextWatcher {
  private EditText editText;
  private SpannableStringUtils.SpannableClickListener atSpanClickListener;
  private SpannableStringUtils.SpannableClickListener dollarSpanClickListener;

  public final int INSERT_MODE = 0;
  public final int DELETE_MODE = 1;

  /**
   * While true, beforeTextChanged and onTextChanged do nothing, so the watcher's own deletes and
   * inserts are not processed as user edits.
   */
  private boolean ignoreChanges = false;

  private OnTextChangeListener textChangeListener;

  /**
   * Half-open [start, end) ranges of the marks in current text positions; an "@" mark's range
   * includes its trailing space.
   */
  private RangeList markRanges = new RangeList();
  private ImageCacheLoader imageLoader;

  public MarkReplaceTextWatcher(EditText editText) {
    this.editText = editText;
    // Click spans in the text only receive touches with a link movement method installed.
    editText.setMovementMethod(LinkMovementMethod.getInstance());
    // Bracketed emoticon names are looked up through this shared loader, set up with a root path
    // and a file suffix.
    imageLoader = ImageCacheLoader.getInstance(editText.getContext());
    imageLoader.setRootPath("/faces");
    imageLoader.setSuffix(".png");
  }

  public void setAtSpanClickListener(SpannableStringUtils.SpannableClickListener listener) {
    atSpanClickListener = listener;
  }

  public void setDollarSpanClickListener(SpannableStringUtils.SpannableClickListener listener) {
    dollarSpanClickListener = listener;
  }

  public void setOnTextChangeListener(OnTextChangeListener listener) {
    textChangeListener = listener;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    if (!ignoreChanges) {
      Log.d("MarkReplaceTextWatcher", "beforeTextChanged    charSequence:" + charSequence.toString()
          + ";start:" + start + ";count:" + count + ";after:" + after
          + ";text now:" + editText.getText());
    }
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (!ignoreChanges) {
      Log.d("MarkReplaceTextWatcher", "onTextChanged    charSequence:" + charSequence.toString()
          + ";start:" + start + ";before:" + before + ";count:" + count);
      // A replacement has both counts nonzero; insertion takes precedence, so it goes to
      // processInsertText with the deleted length.
      int deleteCount = before;
      int insertCount = count;
      if (insertCount > 0) {
        processInsertText(charSequence.subSequence(start, start + count).toString(), start, deleteCount, insertCount);
      } else if (deleteCount > 0) {
        processDeleteText(start, deleteCount, insertCount);
      }
    }
  }

  /**
   * At call time the editor has already removed the deleted text and added the inserted text.
   * Because && binds tighter than ||, the length check and image lookup apply only to the "["
   * case; "[smile]" is looked up as "smile".
   */
  public void processInsertText(String subSequence, int start, int deleteCount, int insertCount) {
    if (subSequence.length() == 1 &&
        (subSequence.equals("$") || subSequence.equals("@"))) {
      if (textChangeListener != null) {
        textChangeListener.startPickerActivity(subSequence);
      }
    } else if (subSequence.startsWith("@") || subSequence.startsWith("$") ||
        subSequence.startsWith("[") && subSequence.length() > 1
        && imageLoader.get(subSequence.substring(1, subSequence.length() - 1)) != null) {
      // Removes the raw inserted text first, so the text around it can be fixed and the span
      // inserted in its place.
      ignoreChanges = true;
      editText.getText().delete(start, start + insertCount);
      ignoreChanges = false;

      Range2 ranges = markRanges.findRange(start);
      // If the insertion point lies inside a mark, the span goes at that mark's start and the
      // mark's leftover text is deleted.
      int newStart = ranges == null ? start : ranges.start;
      int newEnd = start;
      if (deleteCount > 0) {
        // Replaced range inside one mark: for mark [4,10) with [6,8) replaced, the mark's
        // remaining text spans 4..8, so newEnd = 10-2 = 8.
        if (ranges != null && ranges.contains(start, start + deleteCount)) {
          newEnd = ranges.end - deleteCount;
        } else {
          // The replaced range ends inside a mark. The mark's surviving tail now starts at start:
          // for mark [8,12) with [6,10) replaced, overlap 2 gives newEnd = 6+2 = 8.
          ranges = markRanges.findRange(start + deleteCount - 1);
          if (ranges != null) {
            newEnd = start + (ranges.length() - ranges.overlapLength(start, start + deleteCount));
          }
        }
      }

      ignoreChanges = true;
      if (newStart != newEnd) {
        editText.getText().delete(newStart, newEnd);
      }
      if (subSequence.startsWith("[")) {
        editText.getText().insert(newStart,
            SpannableStringUtils.createImageSpannable(
                imageLoader.get(subSequence.substring(1, subSequence.length() - 1)),
                subSequence, editText.getLineHeight()));
      } else {
        editText.getText().insert(newStart, createSpannable(subSequence));
        // 添加结束的空格，$ 开头的不添加
        if (!subSequence.startsWith("$")) {
          editText.getText().insert(newStart + subSequence.length(), " ");
        }
      }

      ignoreChanges = false;
      // Drops marks the replaced range touched and shifts later marks back. Then it records the
      // new mark; inserting "@bob" at 3 records [3,8), which includes the added space.
      markRanges.removeRange(start, start + deleteCount);
      // $ 与表情的范围不包含结束的空格
      if (subSequence.startsWith("$") || subSequence.startsWith("[")) {
        markRanges.insertRange(newStart, newStart + insertCount);
      } else {
        markRanges.insertRange(newStart, newStart + insertCount + 1);
      }
    } else {
      // Plain text: marks at or after start move by the net length change, so typing "ab" at 3
      // moves a mark at [10,12) to [12,14).
      markRanges.shiftFrom(start, insertCount - deleteCount);
    }
  }

  /**
   * At call time the characters are already gone. If the deletion began inside a mark longer than
   * one character, the rest of that mark is deleted too. A one-character mark already vanishes
   * with the deletion.
   */
  public void processDeleteText(int start, int deleteCount, int insertCount) {
    Range2 deleteRange = new Range2(start, start + deleteCount);
    Range2 ranges = markRanges.findRange(start);
    int newStart = start;
    if (ranges != null && ranges.length() != 1) {
      int newEnd;
      if (ranges.contains(deleteRange)) {
        // Inside a mark
        newStart = ranges.start;
        // Backspace on the space of "@bob " at [0,5): start 4, one character deleted, so [0,4) is
        // removed as well.
        newEnd = ranges.end - deleteCount;
      } else {
        // Not completely inside a mark
        newStart = deleteRange.start - (ranges.length() - ranges.overlapLength(deleteRange));
        newEnd = deleteRange.end - deleteCount;
      }

      ignoreChanges = true;
      editText.getText().delete(newStart, newEnd);
      ignoreChanges = false;
    }

    // Handles a mark that begins inside the deleted range and ends after it. With a one-character
    // deletion, such a mark would contain start and was handled above. For mark [6,10) with [4,8)
    // deleted, the tail of 2 characters now at newStart is removed.
    if (deleteCount != 1) {
      ranges = markRanges.findRange(start + deleteCount);
      if (ranges != null && ranges.overlaps(deleteRange)) {
        if (!ranges.contains(deleteRange)) {
          ignoreChanges = true;
          editText.getText().delete(newStart, newStart + (ranges.length() - ranges.overlapLength(deleteRange)));
          ignoreChanges = false;
        }
      }
    }


    // Uses the original positions. removeRange subtracts the extra head and tail lengths removed
    // above, so later marks shift by the full amount removed.
    markRanges.removeRange(start, start + deleteCount);
    if (editText.getText().length() == 0) {
      markRanges.clear();
    }
  }

  /**
   * The listener is told of every change, including those made by this watcher's own rewrites.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    Log.d("MarkReplaceTextWatcher", "afterTextChanged    editable:" + editable.toString() + ";text now:" + editText.getText());
    if (textChangeListener != null) {
      textChangeListener.onTextChanged(editText);
    }
    if (ignoreChanges) {
      return;
    }
  }

  /**
   * '@' picks the at-listener; every other first character gets the dollar listener.
   */
  SpannableString createSpannable(CharSequence text) {
    if (text.charAt(0) == '@') {
      return SpannableStringUtils.createStringSpannable(editText.getContext(), text, atSpanClickListener);
    } else {
      return SpannableStringUtils.createStringSpannable(editText.getContext(), text, dollarSpanClickListener);
    }
  }

  public interface OnTextChangeListener {
    public void startPickerActivity(String subSequence);

    public void onTextChanged(EditText editText);
  }

  /**
   * A mutable half-open interval [start, end).
   */
  static class Range2 {
    public int start;
    public int end;

    public Range2(int start, int end) {
      this.start = start;
      this.end = end;
    }

    public boolean contains(Range2 another) {
      return contains(another.start, another.end);
    }

    public boolean contains(int start, int end) {
      return start >= this.start && end <= this.end;
    }

    /**
     * Strictly inside: excludes both the start and the end position.
     */
    public boolean isInside(int position) {
      return position > start && position < end;
    }

    public boolean overlaps(Range2 range) {
      return overlaps(range.start, range.end);
    }

    public boolean overlaps(int start, int end) {
      return (start < this.end) && (end > this.start);
    }

    public int overlapLength(Range2 range) {
      return overlapLength(range.start, range.end);
    }

    /**
     * Negative when the ranges are disjoint, e.g. [0,2) against [5,6) gives 2-5 = -3; callers use
     * it only after an overlap is known.
     */
    public int overlapLength(int start, int end) {
      return Math.min(this.end, end) - Math.max(this.start, start);
    }

    public int length() {
      return end - start;
    }

    public void shift(int shift) {
      start += shift;
      end += shift;
    }
  }

  static class RangeList {
    public LinkedList<Range2> ranges = new LinkedList<Range2>();

    public RangeList() {
    }

    public void clear() {
      ranges.clear();
    }

    /**
     * Marks at or after start move right by the new range's length. Example: with [0,5) and
     * [10,15), insertRange(7,11) shifts [10,15) to [14,19) and places the new range before it.
     */
    public void insertRange(int start, int end) {
      Range2 range2 = new Range2(start, end);

      int shift = range2.length();

      List<Range2> removeList = new ArrayList<Range2>();
      List<Pair<Integer, Range2>> insertList = new ArrayList<Pair<Integer, Range2>>();
      boolean added = false;
      for (Range2 range : ranges) {
        if (range.isInside(start)) {
          ranges.add(ranges.indexOf(range), range2);
          removeList.add(range);
          shift -= range.length();
          added = true;
        } else if (range.start >= range2.start) {
          if (!added) {
            added = true;
            insertList.add(Pair.create(ranges.indexOf(range), range2));
          }
          range.shift(shift);
        }
      }

      for (Range2 remove : removeList) {
        ranges.remove(remove);
      }

      for (Pair<Integer, Range2> insert : insertList) {
        ranges.add(insert.first, insert.second);
      }

      // Appended at the end when no existing mark starts at or after it.
      if (ranges.isEmpty() || !added) {
        ranges.add(range2);
      }
    }

    /**
     * Each partly overlapped mark also lowers the shift by its part outside the removed range,
     * because that part was deleted from the text too. With marks [2,6) and [10,12),
     * removeRange(4,8) gives a shift of -4-2 = -6, so the second mark becomes [4,6).
     */
    public void removeRange(int start, int end) {
      Range2 removeRange = new Range2(start, end);

      int shift = -removeRange.length();
      List<Range2> removeList = new ArrayList<Range2>();
      for (Range2 range : ranges) {
        if (range.overlaps(removeRange)) {
          removeList.add(range);
          if (!removeRange.contains(range)) {
            shift -= range.length() - range.overlapLength(removeRange);
          }
        } else if (range.start >= removeRange.end) {
          range.shift(shift);
        }
      }

      for (Range2 remove : removeList) {
        ranges.remove(remove);
      }
    }

    public void shiftFrom(int start, int shift) {
      for (Range2 range : ranges) {
        if (range.start >= start) {
          range.shift(shift);
        }
      }
    }

    /**
     * Returns the first mark with start <= position < end, or null.
     */
    public Range2 findRange(int start) {
      for (Range2 range : ranges) {
        if (start >= range.start && start < range.end) {
          return range;
        }
      }
      return null;
    }
  }

}

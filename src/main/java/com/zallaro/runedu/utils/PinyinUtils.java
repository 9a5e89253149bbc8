/*
 * Turns Chinese names into lowercase pinyin without tones and matches search queries against it,
 * using pinyin4j with one shared output format. matches uses the student's stored sort key when
 * there is one and converts the name only when that key is null, so both pinyin forms must follow
 * the same spacing.
 */
package com.zallaro.runedu.utils;

import com.zallaro.runedu.vo.StudentModel;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * Configured once in the static block below and shared by every call.
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * 汉字转拼音, syllables joined by spaces ("李小华" gives "li xiao hua"); other characters are
	 * kept as they are, and an empty name gives "#".
	 */
	public static String toPinyin(String text) {
		if (text == null || text.trim().length() == 0) {
			return "#";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : text.trim().toCharArray()) {
			String[] syllables = null;
			try {
				// Only the first reading is used for a character with several. Characters that get
				// no syllables fall to the else branch and are copied unchanged.
				syllables = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (syllables != null && syllables.length > 0) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				// Spaces on both sides of a syllable separate it from its neighbours, and doubled
				// spaces are collapsed at the end: "李a" becomes "li a".
				sb.append(syllables[0]).append(' ');
			} else {
				sb.append(c);
			}
		}
		return sb.toString().replaceAll(" +", " ").trim();
	}

	public static String getPinyin(String text) {
		return toPinyin(text);
	}

	/**
	 * Whether the query matches the student's name by pinyin: the whole pinyin ("lixiao"), or the
	 * initials ("lxh"), from the start. On a match the name goes into matchText.
	 */
	public static boolean matches(String query, StudentModel student, StringBuilder matchText) {
		// Spaces are removed so that "li xiao" and "lixiao" match alike. An empty query matches
		// every student, because startsWith("") is true.
		String q = query.trim().toLowerCase().replace(" ", "");
		String pinyin = student.getSort_key() != null ? student.getSort_key() : toPinyin(student.getName());
		StringBuilder initials = new StringBuilder();
		// Initials are the first letter of each space-separated piece: "li xiao hua" gives "lxh".
		for (String syllable : pinyin.split(" ")) {
			if (syllable.length() > 0) {
				initials.append(syllable.charAt(0));
			}
		}
		if (pinyin.replace(" ", "").startsWith(q) || initials.toString().startsWith(q)) {
			matchText.append(student.getName());
			// The trailing space separates names when one builder collects several matches.
			matchText.append(" ");
			return true;
		}
		return false;
	}
}

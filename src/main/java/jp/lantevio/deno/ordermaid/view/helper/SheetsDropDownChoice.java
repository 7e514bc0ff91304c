/*
 * A drop-down of seat numbers, built once in the constructor from the sheetNum setting, or from 12
 * when that key has no row.
 */
package jp.lantevio.deno.ordermaid.view.helper;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.lantevio.deno.ordermaid.dao.SystemTable;

import org.apache.wicket.markup.html.form.DropDownChoice;

/**
 * The seat numbers, 1 to the "sheetNum" setting.
 */
public class SheetsDropDownChoice extends DropDownChoice<Integer> {

	@Inject
	SystemTable systemTable;

	public SheetsDropDownChoice(String id) {
		super(id);
		// A value of 13 gives seats 1 to 13; a value that is not a number throws
		// NumberFormatException, and 0 or less leaves no choices.
		int sheetNum = Integer.parseInt(systemTable.getSystemItem("sheetNum", "12").getValue());
		List<Integer> sheets = new ArrayList<Integer>();
		for (int i = 1; i <= sheetNum; i++) {
			sheets.add(i);
		}
		setChoices(sheets);
	}
}

/*
 * A drop-down whose only choices are 男 and 女, in that order, so index 0 selects 男.
 */
package jp.lantevio.deno.ordermaid.view.helper;

import java.util.Arrays;

import org.apache.wicket.markup.html.form.DropDownChoice;

/**
 * The guest's sex.
 */
public class SexDropDownChoice extends DropDownChoice<String> {

	public SexDropDownChoice(String id) {
		super(id, Arrays.asList("男", "女"));
	}
}

/*
 * A setting entity keyed by a string; SystemTable.getSystemItem builds an unsaved one holding the
 * default value when the key has no row.
 */
package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One setting, one row per key. Every value is stored as a string.
 */
@Entity
public class SystemItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is the identity, so saving an item under an existing key merges onto that row and
	 * replaces its value and note.
	 */
	@Id
	private String key;

	private String value;

	private String note;

	public SystemItem() {
	}

	public SystemItem(String key, String value, String note) {
		this.key = key;
		this.value = value;
		this.note = note;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}

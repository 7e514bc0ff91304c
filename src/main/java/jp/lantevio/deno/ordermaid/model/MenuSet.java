/*
 * A menu set entity with a generated id, a name that MenuSetTable.find looks up, and a sort key
 * that MenuSetTable.findAll orders by.
 */
package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A group of menu types, such as main dishes or drinks.
 */
@Entity
public class MenuSet implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private int menuSetId;

	/**
	 * Not declared unique here, yet MenuSetTable.find expects exactly one set with each name.
	 */
	private String menuSetName;

	private int sort;

	public MenuSet() {
	}

	/**
	 * The id stays unset until the provider stores the set.
	 */
	public MenuSet(int sort, String menuSetName) {
		this.sort = sort;
		this.menuSetName = menuSetName;
	}

	public int getMenuSetId() {
		return menuSetId;
	}

	public void setMenuSetId(int menuSetId) {
		this.menuSetId = menuSetId;
	}

	public String getMenuSetName() {
		return menuSetName;
	}

	public void setMenuSetName(String menuSetName) {
		this.menuSetName = menuSetName;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}

/*
 * A menu type entity that belongs to one MenuSet through a many-to-one link; MenuItems point back
 * at it and are found by MenuItemTable.findByTypeId, and MenuTypeTable lists types by sort.
 */
package jp.lantevio.deno.ordermaid.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A category of menu items within a menu set. menuType is its name.
 */
@Entity
public class MenuType implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private int menuTypeId;

	/**
	 * The owning side of the link: changing the set here and merging moves the type to another
	 * set, as the admin page test does.
	 */
	@ManyToOne
	private MenuSet menuSet;

	private String menuType;

	private int sort;

	/**
	 * Stored as given; the admin page edits it as a checkbox.
	 */
	private boolean required;

	public MenuType() {
	}

	public MenuType(int sort, MenuSet menuSet, String menuType, boolean required) {
		this.sort = sort;
		this.menuSet = menuSet;
		this.menuType = menuType;
		this.required = required;
	}

	public int getMenuTypeId() {
		return menuTypeId;
	}

	public void setMenuTypeId(int menuTypeId) {
		this.menuTypeId = menuTypeId;
	}

	public MenuSet getMenuSet() {
		return menuSet;
	}

	public void setMenuSet(MenuSet menuSet) {
		this.menuSet = menuSet;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}

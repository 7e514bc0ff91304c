/*
 * Lists menu types in sort order and saves or removes one type in its own transaction; save
 * returns the managed copy from merge, not its argument.
 */
package jp.lantevio.deno.ordermaid.dao;

import java.util.List;

import jp.lantevio.deno.ordermaid.model.MenuType;

public class MenuTypeTable extends Table {

	public List<MenuType> findAll() {
		return em.createQuery("select m from MenuType m order by m.sort", MenuType.class).getResultList();
	}

	public MenuType save(MenuType type) {
		return merge(type);
	}

	public void remove(int menuTypeId) {
		remove(MenuType.class, menuTypeId);
	}
}

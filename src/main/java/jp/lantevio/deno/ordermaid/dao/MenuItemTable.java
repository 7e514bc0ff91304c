/*
 * Reads one menu type's items in sort order, and writes single items through the one-transaction
 * merge and remove helpers of Table.
 */
package jp.lantevio.deno.ordermaid.dao;

import java.util.List;

import jp.lantevio.deno.ordermaid.model.MenuItem;

public class MenuItemTable extends Table {

	public List<MenuItem> findByTypeId(int menuTypeId) {
		return em.createQuery("select m from MenuItem m where m.menuType.menuTypeId = :id order by m.sort",
				MenuItem.class).setParameter("id", menuTypeId).getResultList();
	}

	public void save(MenuItem menu) {
		merge(menu);
	}

	public void remove(int menuId) {
		remove(MenuItem.class, menuId);
	}
}

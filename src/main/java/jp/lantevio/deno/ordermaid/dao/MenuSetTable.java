/*
 * Lists menu sets in sort order, saves one set through the transactional merge of Table, and looks
 * up one set by its exact name.
 */
package jp.lantevio.deno.ordermaid.dao;

import java.util.List;

import jp.lantevio.deno.ordermaid.model.MenuSet;

public class MenuSetTable extends Table {

	public List<MenuSet> findAll() {
		return em.createQuery("select m from MenuSet m order by m.sort", MenuSet.class).getResultList();
	}

	public void save(MenuSet menuSet) {
		merge(menuSet);
	}

	public MenuSet find(String menuSetName) {
		// getSingleResult throws when no set has this name, or when more than one does.
		return em.createQuery("select m from MenuSet m where m.menuSetName = :name", MenuSet.class)
				.setParameter("name", menuSetName).getSingleResult();
	}
}

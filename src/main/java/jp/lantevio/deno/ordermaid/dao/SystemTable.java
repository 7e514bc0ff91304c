package jp.lantevio.deno.ordermaid.dao;

import java.util.List;

import jp.lantevio.deno.ordermaid.model.SystemItem;

public class SystemTable extends Table {

	public List<SystemItem> findAll() {
		return em.createQuery("select s from SystemItem s", SystemItem.class).getResultList();
	}

	public void save(SystemItem item) {
		merge(item);
	}

	/**
	 * The stored item, or one holding defaultValue when the key has no row.
	 */
	public SystemItem getSystemItem(String key, String defaultValue) {
		SystemItem item = em.find(SystemItem.class, key);
		if (item == null) {
			item = new SystemItem(key, defaultValue, null);
		}
		return item;
	}
}

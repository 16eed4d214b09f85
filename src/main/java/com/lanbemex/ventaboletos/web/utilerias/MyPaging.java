package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zul.Paging;

/**
 * Classe de paginação MyPaging que controla a quantidade máxima de elementos
 * O tamanho dos itens por página do paging é fixo em 15.
 */
public class MyPaging extends Paging
{
	public static final int PAGE_SIZE_DEFAULT = 15;

	/**
	 * pagesz is ignored; the page size is always 15.
	 */
	public MyPaging(int totalsz, int pagesz)
	{
		// Fixamos o tamanho da pagina em 15 items
		super( totalsz, PAGE_SIZE_DEFAULT );
	}

	public MyPaging()
	{
		// Fixamos o tamanho da pagina em 15 items
		setPageSize( PAGE_SIZE_DEFAULT );
	}
}

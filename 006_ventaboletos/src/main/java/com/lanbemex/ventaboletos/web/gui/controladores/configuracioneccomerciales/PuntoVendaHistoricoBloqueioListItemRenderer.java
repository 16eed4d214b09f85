/*
 * Renders one HistoricoPuntoVenta entry as a three-cell row: the block or unblock action, the date
 * as dd/MM/yyyy, and the name of the user who made the change.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.HistoricoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PuntoVendaHistoricoBloqueioListItemRenderer implements ListitemRenderer {

	/**
	 * Looked up from the Spring application context once per renderer instance.
	 */
	private UsuarioDAO usuarioDAO = (UsuarioDAO) AppContext.getApplicationContext().getBean("usuarioDAO");

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		HistoricoPuntoVenta h = (HistoricoPuntoVenta) o;

		// true gives "Bloqueio" and false gives "Desbloqueio"; a null flag throws while unboxing.
		Listcell lc = new Listcell(h.getIndBloqueio() ? "Bloqueio" : "Desbloqueio");
		lc.setParent(lstm);

		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell(formato.format(h.getFecBloqueio()));
		lc.setParent(lstm);

		// Each rendered row costs one DAO lookup for the user name.
		Usuario usuario = (Usuario) usuarioDAO.obtenerID(h.getUsuarioId());
		lc = new Listcell(usuario.getNombusuario());
		lc.setParent(lstm);

		// The attribute holds the last cell created, the user-name cell.
		lstm.setAttribute("data", lc);

	}
}
